/*
 * Holds one login result as a BaseBean subclass: an account id, a Token, a User, a province
 * string, ishacmcc and stulist. Each field has a plain getter and setter that stores or returns
 * the reference as given, with no checks, defaults or copying, so any of them may be null.
 */
package cn.dortanor.module.login.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.bean.User;

import java.util.List;

public class Login extends BaseBean {
    private String accountId;
    private Token userToken;
    private User baseInfo;
    private String province;
    private String ishacmcc;

    /**
     * Raw List with no element type, so getStulist returns unchecked elements and each caller must
     * cast them to whatever type it expects.
     */
    private List stulist;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Token getUserToken() {
        return userToken;
    }

    public void setUserToken(Token userToken) {
        this.userToken = userToken;
    }


    public User getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(User baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getIshacmcc() {
        return ishacmcc;
    }

    public void setIshacmcc(String ishacmcc) {
        this.ishacmcc = ishacmcc;
    }

    public List getStulist() {
        return stulist;
    }

    public void setStulist(List stulist) {
        this.stulist = stulist;
    }
}
