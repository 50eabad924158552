/*
 * Keeps the signed-in user's mobile, user id, token and profile in memory and writes each through
 * to SharePrefUtil, reading a value back from preferences whenever its cached copy is empty. The
 * profile is stored as JSON via GsonUtil and parsed on the first getUser call. clear drops the
 * singleton, so the next getInstance starts with empty caches that refill from preferences.
 */
package cn.dortanor.commonlib.util.user;

import android.text.TextUtils;

import cn.dortanor.commonlib.bean.User;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;

public class UserMethod {
    private static UserMethod instance;
    private UserMethod() {
    }
    public static UserMethod getInstance() {
        if (instance == null) {
            instance = new UserMethod();
        }
        return instance;
    }

    /**
     * 登录
     */
    public void setLoginInfo(String mobile,String userId,String token) {
        setMobile(mobile);
        setUserId(userId);
        setToken(token);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        SharePrefUtil.getInstance().put("userMobile", mobile);
    }
    private String mobile;
    public String getMobile() {
        // An empty cache triggers a read with "" as the default, so after setMobile("") every call
        // goes back to preferences and still returns ""; getUserId and getToken work the same way.
        if (TextUtils.isEmpty(mobile)) {
            mobile = SharePrefUtil.getInstance().get("userMobile", "");
        }
        return mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SharePrefUtil.getInstance().put("userId", userId);
    }
    private String userId;
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = SharePrefUtil.getInstance().get("userId", "");
        }
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
        SharePrefUtil.getInstance().put("token", token);
    }
    private String token;
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = SharePrefUtil.getInstance().get("token", "");
        }
        return token;
    }

    /**
     * 用户信息
     */
    private User userInfo;
    public User getUser(){
        // Parsed once; later calls return the same object until setUser replaces it or a new
        // instance is created.
        if (userInfo == null)
            userInfo = GsonUtil.getInstance().toObject(SharePrefUtil.getInstance().get("userBean", ""),User.class);
        return userInfo;
    }

    /**
     * 清空用户信息
     */
    public void clear(){
        // Only the static reference is dropped; this object keeps its fields, so callers still
        // holding it see the old values.
        instance = null;
    }


    /**
     * 保存用户信息
     */
    public void setUser(User userInfo){
        this.userInfo = userInfo;
        SharePrefUtil.getInstance().saveObject("userBean", GsonUtil.getInstance().toJson(this.userInfo));
    }


    public void clearAll(){
        // clear runs first, then the empty strings are written through this same object, which
        // blanks the stored mobile, userId and token.
        clear();
        setLoginInfo("","","");
    }


    public void clearToken(){
        clear();
        setToken("");
    }
}
