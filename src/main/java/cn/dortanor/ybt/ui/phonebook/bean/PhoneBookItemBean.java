/*
 * Holds one phone-book contact: account and connector ids, name, mobile, face URL, teacher flag,
 * the linked student and the relationship to that student, plus selection and ordering state. Some
 * getters replace a missing value with a default, so callers of those getters never see null.
 * getFace_url gives an empty string, getTeacheFlag gives FLAG_OTHER and getConnectorFlag gives
 * "0". clone copies most fields into a fresh bean, and toString prints a fixed subset of them.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PhoneBookItemBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * draft(草稿)
     */
    private String draft;

    private int sex;

    /**
     * Values stored in teacheFlag. getTeacheFlag falls back to FLAG_OTHER when no flag is set.
     */
    public static int FLAG_TEACHER = 0;
    public static int FLAG_USER = 2;
    public static int FLAG_OTHER = 10;

    /**
     * 是选中标志
     */
    public int selectFlag;

    /**
     * 人员ID 关系人ID
     */
    private String accountId;
    /**
     * 人员ID 关系人ID
     */
    private String connectorId;
    /**
     * 人名
     */
    private String name;
    /**
     * 老师标志，取值见 FLAG_*
     */
    private Integer teacheFlag;

    private String face_url;
    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 人员登陆类型
     */
    private int mpType;
    /**
     * 是否是APP用户
     */
    private int isAppUser;
    /**
     * 关系人关系 connector_flag
     */
    private String connectorFlag;
    /**
     * 联系人顺序
     */
    private int lxrOrder;
    /**
     * 孩子ID
     */
    private String studentId;
    /**
     * 孩子姓名
     */
    private String studentName;
    /**
     * 关系人版本号
     */
    private int version;
    /**
     * 组ID
     */

    private String groupId;

    /**
     * 关系类型
     */
    private String relationship;

    /**
     * 与孩子关系
     */
    private String relationname;

    private String relationno;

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
     * String fields are copied only when non-null, so a null stays null in the copy. draft,
     * mpType, relationship, relationname and relationno are not copied and keep their defaults.
     */
    @Override
    public PhoneBookItemBean clone() {
        PhoneBookItemBean item = new PhoneBookItemBean();
        if (accountId != null)
            item.accountId = new String(accountId);
        if (connectorId != null)
            item.connectorId = new String(connectorId);
        if (name != null)
            item.name = new String(name);
        // The Integer is copied as it is, including null, so the copy's getTeacheFlag also falls
        // back to FLAG_OTHER.
        item.teacheFlag = teacheFlag;
        if (face_url != null)
            item.face_url = new String(face_url);
        if (mobile != null)
            item.mobile = new String(mobile);
        item.isAppUser = isAppUser;
        if (connectorFlag != null)
            item.connectorFlag = new String(connectorFlag);
        item.lxrOrder = lxrOrder;
        if (studentId != null)
            item.studentId = new String(studentId);
        if (studentName != null)
            item.studentName = new String(studentName);
        item.version = version;
        item.selectFlag = selectFlag;
        if (groupId != null)
            item.groupId = new String(groupId);
        item.sex = sex;
        return item;
    }

    /**
     * Reads the raw fields, so an unset teacheFlag prints as "null" rather than FLAG_OTHER, and a
     * null face_url prints as "null". studentName, groupId, sex and the relation fields are left
     * out.
     */
    @Override
    public String toString() {
        return String.format(
                "accountId=%s connectorId=%s name=%s teacheFlag=%d face_url=%s mobile=%s isAppUser=%d connectorFlag=%s lxrOrder=%d studentId=%s version=%d selectFlag=%d",
                accountId, connectorId, name, teacheFlag, face_url, mobile,
                isAppUser, connectorFlag, lxrOrder, studentId, version,
                selectFlag);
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
     * Returns "" instead of null, so callers can hand the result straight to code that expects a
     * string.
     */
    public String getFace_url() {
        if (face_url == null)
            return "";
        return face_url;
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
     * A missing flag reads as FLAG_OTHER (10), not as 0, so an unset flag never matches
     * FLAG_TEACHER's initial value.
     */
    public Integer getTeacheFlag() {
        if (teacheFlag == null)
            return FLAG_OTHER;
        return teacheFlag;
    }

    public void setTeacheFlag(Integer teacheFlag) {
        this.teacheFlag = teacheFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setLxrOrder(int lxrOrder) {
        this.lxrOrder = lxrOrder;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * A missing connector flag reads as "0". The field itself stays null, so clone and toString
     * still see null.
     */
    public String getConnectorFlag() {
        if (connectorFlag == null)
            return "0";
        return connectorFlag;
    }

    public void setConnectorFlag(String connectorFlag) {
        this.connectorFlag = connectorFlag;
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
        return this.mpType;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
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
