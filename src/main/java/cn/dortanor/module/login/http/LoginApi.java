/*
 * Wraps the Retrofit ILoginApi in a lazily created singleton so presenters can request a login
 * code, log in by SMS code or by password, and log out. Each method forwards its arguments
 * unchanged to the matching interface method, passes the Observable it gets through observableInit
 * from BaseApi, and returns that.
 */
package cn.dortanor.module.login.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.interfaces.ILoginApi;

import io.reactivex.Observable;

public class LoginApi extends BaseApi {

    static LoginApi instance;
    ILoginApi api;

    /**
     * Private, so instances come only from getInstance; the ILoginApi implementation comes from
     * BaseApi.create and is kept for every later call.
     */
    private LoginApi() {
        api = create(ILoginApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    /**
     * 发送登录验证码
     *
     * @param mobile
     * @param timestamp
     * @param code
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data> loginGetcode(String mobile, String timestamp, String code) {
        return observableInit(api.loginGetCode(mobile, timestamp, code));
    }

    /**
     * 验证码登陆
     *
     * @param mobile
     * @param smsCode 验证码
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data<Login>> loginByCode(String mobile, String smsCode) {
        return observableInit(api.loginCode(mobile, smsCode));
    }

    /**
     * 密码登陆
     *
     * @param userName
     * @param md5pwd
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data<Login>> loginByPwd(String userName, String md5pwd, String ticket, String randStr) {
        return observableInit(api.loginPwd(userName, md5pwd, ticket, randStr));
    }

    /**
     * 退出登录
     */
    public Observable<Data> logout() {
        return observableInit(api.logout());
    }
}
