/*
 * Plain data holder for a managing teacher and the organisation and unit they belong to. It has
 * only private String fields with matching getters and setters, and no validation or derived
 * values, so every field is null until it is set. TeacherAdapter reads unitName,
 * managerTeacherName and managerImageUrl to fill each row; the other fields are carried but not
 * shown there. The activity's resultTeacherList receives lists of these objects but leaves them
 * unused. The getter and setter pairs are in a different order from the field declarations.
 */
package cn.dortanor.module.contacts.bean;

public class Teacher {

    /**
     * 所属Org Id
     */
    private String orgId;

    /**
     * 园区Id
     */
    private String unitId;

    /**
     * 管理老师ID
     */
    private String managerTeacherId;
    /**
     * 管理老师姓名
     */
    private String managerTeacherName;
    /**
     * 管理老师手机号
     */
    private String managerTeacherMob;
    /**
     * 管理老师AccountId
     */
    private String managerAccountId;
    /**
     * 管理老师头像
     */
    private String managerImageUrl;

    /**
     * 机构名称
     */
    private String orgName;
    /**
     * 园区名称
     */
    private String unitName;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getManagerAccountId() {
        return managerAccountId;
    }

    public void setManagerAccountId(String managerAccountId) {
        this.managerAccountId = managerAccountId;
    }

    /**
     * May be null or empty. TeacherAdapter then clears the avatar and shows the default face.
     */
    public String getManagerImageUrl() {
        return managerImageUrl;
    }

    public void setManagerImageUrl(String managerImageUrl) {
        this.managerImageUrl = managerImageUrl;
    }

    /**
     * Shown in the unit_name view of each adapter row.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getManagerTeacherMob() {
        return managerTeacherMob;
    }

    public void setManagerTeacherMob(String managerTeacherMob) {
        this.managerTeacherMob = managerTeacherMob;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getManagerTeacherId() {
        return managerTeacherId;
    }

    public void setManagerTeacherId(String managerTeacherId) {
        this.managerTeacherId = managerTeacherId;
    }

    /**
     * Shown in the tea_name view of each adapter row.
     */
    public String getManagerTeacherName() {
        return managerTeacherName;
    }

    public void setManagerTeacherName(String managerTeacherName) {
        this.managerTeacherName = managerTeacherName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
