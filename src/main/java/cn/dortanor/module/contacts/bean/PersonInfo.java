package cn.dortanor.module.contacts.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * Another user's basic data as shown on the person info page. Ids arrive as numbers or strings
 * and are kept as strings.
 */
public class PersonInfo extends BaseBean {

    private String accountId;
    private String userName;//:用户名字
    private String userMobile;//:用户手机号
    private String teaId;//老师与用户Id
    private String orgId;//:组织机构Id
    private String unitId;

    public String getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getTeaId() {
        return teaId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUnitId() {
        return unitId;
    }
}
