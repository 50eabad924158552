package cn.dortanor.ybt.bean;

import java.io.Serializable;

//保存当前用户加入的不同学校信息
public class PhoneBookSchoolBean implements Serializable{

	private static final long serialVersionUID = 7300616840019397199L;
	
	public String orgName;//学校名字
	public String orgId;//学校ID
	
	@Override
	public boolean equals(Object o){
		// Beans with the same non-null orgId are equal, otherwise only the same instance is.
		if(!(o instanceof PhoneBookSchoolBean))
			return false;
		PhoneBookSchoolBean item = (PhoneBookSchoolBean)o;
		if(item.orgId != null && item.orgId.equals(orgId))
			return true;
		return super.equals(o);
	}

	@Override
	public int hashCode(){
		return orgId == null ? super.hashCode() : orgId.hashCode();
	}

}
