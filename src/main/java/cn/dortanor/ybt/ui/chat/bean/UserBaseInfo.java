/*
 * A nested model: a BaseEntity holding a data object with the user's basic profile, plus relation,
 * message-power and chat-power strings. Every field is public, and the model has no logic.
 */
package cn.dortanor.ybt.ui.chat.bean;

import cn.dortanor.ybt.base.BaseEntity;

public class UserBaseInfo extends BaseEntity{
public DataEntity data;
	
	public static class DataEntity{
		public BasicDataEntity basicData;
		public String userRelation;
		public String msgPower;
		public String chatPower;
		
		public static class BasicDataEntity{
			public String imageUrl;//:头像地址
			public String accountId;//:用户唯一标识
			public String nickName;//:昵称
			public String userName;//:用户名字
			public int sex;//性别 1男2女
			public int teaId;//老师与用户Id
			public int userType;//用户类型
			public String birthday;
			public String userMobile;//:用户手机号
			public int version;
			public int orgId;//:组织机构Id
			
		}
	}

}
