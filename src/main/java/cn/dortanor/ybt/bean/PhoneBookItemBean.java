/*
 * Holds one address-book contact: account, connector, group and student ids, name, avatar URL,
 * phone, role and relation fields, plus codes for user kind, teacher status, ordering, version and
 * selection. Three getters turn a null field into a default: an empty face URL, FLAG_OTHER for
 * teacheFlag and "0" for connectorFlag. The other getters return the stored value as it is. clone
 * makes a detached copy of the core fields and is used for each member by
 * PhoneBookGroupBean.clone. toString prints those fields on one line.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PhoneBookItemBean extends BaseBean {

	/** serialVersionUID  */
    private static final long serialVersionUID = 1L;
	
	/**
	 * 以下为通讯录所包含的字段
	 */
	private String accountId; //账户id
	private String connectorId;//通讯录id
	private String name; //名字 
	/**
	 * Boxed so that null can mean unset. getTeacheFlag reads null as FLAG_OTHER.
	 */
	private Integer teacheFlag;  //老师的标识。从通讯录得到数据时标识区分是老师还是其他用户 0老师 2用户 10不区分
	private String face_url; //头像
	private String mobile; //手机号码
	private int isAppUser;  //是否是正常的添加的用户，0正常用户，1添加的非用户
	private String connectorFlag ; // 0 正常成员 
									// 1 用户个人添加的 
									// 3临时本班同学(手动创建学生角色对应的账户) 
									//	　4临时校内同学    
									//　5临时校外同学
	private int lxrOrder; // 1、本班同学。2、校内同学。3、校外同学  排序专用
	private String studentId; //学生id
	private String studentName; //学生名字
	private int version ; // 好友直接的版本 服务器用来同步通讯录恩能够
	public int selectFlag;
	private String groupId;  //认证班级ConnectorId
	private int sex; //性别
	private String draft;  //草稿箱
	/**
	 * These are the codes stored in teacheFlag: 0, 2 and 10.
	 */
	public static int FLAG_TEACHER = 0;
	public static int FLAG_USER = 2;
	public static int FLAG_OTHER = 10;

	//关系
	private String relationname;
	private String relationno;
	private String relationship;

	
	private int mpType;  //用户角色

	public String getDraft() {
		return draft;
	}


	public void setDraft(String draft) {
		this.draft = draft;
	}


	public int getSex() {
		return sex;
	}


	public void setSex(int sex) {
		this.sex = sex;
	}


	public String getGroupId() {
		return groupId;
	}


	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	/**
	 * Builds a fresh bean field by field. draft, mpType, relationname, relationno and relationship
	 * are not copied, so the copy holds null or 0 in them.
	 */
	@Override
	public PhoneBookItemBean clone() {
		PhoneBookItemBean copy = new PhoneBookItemBean();
		// Each string is copied only when it is non-null. A null field stays null in the copy, and
		// the getters still apply their defaults to it.
		if(accountId != null)
			copy.accountId = new String(this.accountId);
		if(connectorId != null)
			copy.connectorId = new String(this.connectorId);
		if(name != null)
			copy.name = new String(this.name);
		// Sharing the boxed Integer cannot affect the original, because an Integer's value never
		// changes.
		copy.teacheFlag = this.teacheFlag;
		if(face_url != null)
			copy.face_url = new String(this.face_url);
		if(mobile != null)
			copy.mobile = new String(this.mobile);
		copy.isAppUser = this.isAppUser;
		if(connectorFlag != null)
			copy.connectorFlag = new String(this.connectorFlag);
		copy.lxrOrder = this.lxrOrder;
		if(studentId != null)
			copy.studentId = new String(this.studentId);
		if(studentName != null)
			copy.studentName = new String(this.studentName);
		copy.version = this.version;
		copy.selectFlag = this.selectFlag;
		if(groupId != null)
			copy.groupId = new String(this.groupId);
		copy.sex = this.sex;
		return copy;
	}


	/**
	 * Formats twelve raw fields; studentName, groupId, sex, draft, mpType and the relation fields
	 * are left out. Fields are read directly rather than through the getters, so a null face_url
	 * or teacheFlag prints as null rather than as an empty string or 10.
	 */
	@Override
    public String toString() {
	    return String.format("accountId=%s connectorId=%s name=%s "
	                + "teacheFlag=%d face_url=%s mobile=%s isAppUser=%d " 
	                + "connectorFlag=%s lxrOrder=%d studentId=%s version=%d selectFlag=%d",
	                accountId, connectorId, name,
	                teacheFlag, face_url, mobile, isAppUser,
	                connectorFlag, lxrOrder, studentId, version, selectFlag);
    }


    public String getConnectorId() {
	    return connectorId;
    }

	public void setConnectorId(String connectorId) {
	    this.connectorId = connectorId;
    }

	public String getName() {
	    return name;
    }

	public void setName(String name) {
	    this.name = name;
    }

	/**
	 * Returns an empty string instead of null, so the result can be passed straight to string
	 * methods.
	 */
	public String getFace_url() {
	    return face_url == null ? "" : face_url;
    }

	public void setFace_url(String face_url) {
	    this.face_url = face_url;
    }

	public int getIsAppUser() {
	    return isAppUser;
    }

	public void setIsAppUser(int isAppUser) {
	    this.isAppUser = isAppUser;
    }

	/**
	 * An unset flag reads as FLAG_OTHER, which is 10, while 0 and 2 come back unchanged.
	 */
	public Integer getTeacheFlag() {
	    return teacheFlag == null ? FLAG_OTHER : teacheFlag;
    }

	public void setTeacheFlag(Integer teacheFlag) {
	    this.teacheFlag = teacheFlag;
    }

	public String getMobile() {
	    return mobile;
    }

	public void setMobile(String mobil) {
	    this.mobile = mobil;
    }

	public String getAccountId() {
	    return accountId;
    }

	public void setAccountId(String accountId) {
	    this.accountId = accountId;
    }

	public int getLxrOrder() {
	    return lxrOrder;
    }

	public void setLxrOrder(int lxrflag) {
	    this.lxrOrder = lxrflag;
    }

	public String getStudentId() {
	    return studentId;
    }

	public void setStudentId(String studentId) {
	    this.studentId = studentId;
    }

	/**
	 * A null flag reads as "0". The field itself stays null, so clone and toString still see null.
	 */
	public String getConnectorFlag() {
	    return connectorFlag == null ? "0" : connectorFlag;
    }

	public void setConnectorFlag(String type) {
	    this.connectorFlag = type;
    }

	public int getVersion() {
	    return version;
    }

	public void setVersion(int version) {
	    this.version = version;
    }

	public String getStudentName() {
	    return studentName;
    }

	public void setStudentName(String studentName) {
	    this.studentName = studentName;
    }

	public int getMpType() {
		return mpType;
	}

	public void setMpType(int spType) {
		this.mpType = spType;
	}


	public String getRelationname() {
		return relationname;
	}


	public void setRelationname(String relationname) {
		this.relationname = relationname;
	}


	public String getRelationno() {
		return relationno;
	}


	public void setRelationno(String relationno) {
		this.relationno = relationno;
	}


	public String getRelationship() {
		return relationship;
	}


	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}


	

}
