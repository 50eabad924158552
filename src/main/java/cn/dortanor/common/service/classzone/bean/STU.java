/*
 * Student record holding identity, school and class names, a relation name, an opening flag
 * compared with XXT_FLAG_0 and XXT_FLAG_1, the hid, uid, ut and key values, a basic photo, and a
 * list-selection flag. Most fields are read-only; only gender, relationname and flage have
 * setters.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 孩子（学生）信息
 */
public class STU extends BaseBean {
    /**
     * 未开通
     */
    public static final int XXT_FLAG_0 = 0;
    /**
     * 已开通
     */
    public static final int XXT_FLAG_1 = 1;

    private String stuid;
    private String stuname;
    private String avatar;
    private String gender;
    private String org_id;
    private String orgname;
    private String unitname;
    private String relationname;
    private String province;
    /**
     * An int defaults to 0, so an unset value equals XXT_FLAG_0.
     */
    private int xxtFlag;
    private String hid;
    private String uid;
    private String ut;
    private String key;
    /**
     * Null unless populated.
     */
    private ChildBasicPhoto basicPicInfo;
    private boolean flage;//列表中是否选中
    /**
     * Public field with no accessor, so callers read and write it directly.
     */
    public List<ConPic> conPicList;

    public String getStuid() {
        return stuid;
    }

    public String getStuname() {
        return stuname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getRelationname() {
        return relationname;
    }

    public void setRelationname(String relationname) {
        this.relationname = relationname;
    }

    public String getProvince() {
        return province;
    }

    public int getXxtFlag() {
        return xxtFlag;
    }

    public String getHid() {
        return hid;
    }

    public String getUid() {
        return uid;
    }

    public String getUt() {
        return ut;
    }

    public String getKey() {
        return key;
    }

    public ChildBasicPhoto getBasicPicInfo() {
        return basicPicInfo;
    }

    public boolean isFlage() {
        return flage;
    }

    public void setFlage(boolean flage) {
        this.flage = flage;
    }
}
