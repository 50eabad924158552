/*
 * Data for members leaving or being removed from a group. Cmd records who acted, the group, the
 * type and a list of Memberdata account ids and nicknames.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

import java.util.List;

public class PushgroupDelMemberrBean extends BaseBean {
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

        public String excutePersonName;//退群/踢人执行人姓名 

        public String executeAccountId;

        public String groupId;

        /**
         * Separate text; nothing here keeps it in step with the size of memberdata.
         */
        public String memberCount;
        
        public String type;//执行类型：1退出2踢人 【踢人的情况下为管理员操作。退群的情况下为成员自动退群】
        public List<Memberdata> memberdata;

        
    }
}
