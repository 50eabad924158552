/*
 * Data for a reply to a friend request, with the reply details nested in Cmd. Every field,
 * including createdate and pushType, is a public String.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 
 * 加好友申请回复返回数据
 *
 */
public class PushAddfriendBackBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String createdate;
    public String pId;
    public String pushType;
    
    public class Cmd {

    	public String answerAccountId;
    	public String command;
        public String answerAccountName;
        public String answerContent;
        public String requestId;
        public String type;
    }
}
