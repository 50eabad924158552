/*
 * Data for members joining a group: the Cmd holds the acting person, the group and a list of
 * Memberdata entries, each an account id and a nickname.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

import java.util.List;

public class PushGroupAddMemberBean extends BaseBean {
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String createdate;
    public String pId;
    public String pushType;
    
    public class Memberdata {

        public String memberAccountId;
        public String memberNickName;
    }
    public class Cmd {


        public String command;

        public String excutePersonName;

        public String executeAccountId;

        public String groupId;

        
        public String groupName;
        
        public String groupType;

        /**
         * memberCount is text and separate from memberdata, so nothing here keeps it equal to the
         * list's size.
         */
        public String memberCount;
        public List<Memberdata> memberdata;

    }
}
