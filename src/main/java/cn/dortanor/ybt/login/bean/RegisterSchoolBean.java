/*
 * One school, given by id and name, together with its list of classes.
 */
package cn.dortanor.ybt.login.bean;

import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class RegisterSchoolBean implements Serializable {
   public  String orgid;//机构id
    public  String orgname;//机构名称
    /**
     * Starts as an empty list, not null, so size() and get() callers never hit null.
     */
    public ArrayList<YBT_GetClassListByTeacherNumResponse.HeadmasterList> xxtunitlist = new ArrayList<YBT_GetClassListByTeacherNumResponse.HeadmasterList>();//班级列表

}
