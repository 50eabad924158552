/*
 * Holds the user id and token string returned by login, readable only through getters.
 */
package cn.dortanor.module.login.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 登录返回的用户凭证
 */
public class Token extends BaseBean {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
