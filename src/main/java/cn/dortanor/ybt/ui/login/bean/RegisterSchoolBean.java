/*
 * Pairs an organization id and name with the head-teacher class list from the
 * class-list-by-teacher-number response; the list starts empty, not null.
 */
package cn.dortanor.ybt.ui.login.bean;

import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class RegisterSchoolBean implements Serializable{
	public String orgid;
	public String orgname;
	public ArrayList<YBT_GetClassListByTeacherNumResponse.HeadmasterList> xxtunitlist = new ArrayList<>();
}
