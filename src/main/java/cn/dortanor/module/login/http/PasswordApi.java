/*
 * Singleton gateway for the password-reset and registration calls of IPasswordApi, built the same
 * way as LoginApi: the constructor obtains the interface through BaseApi.create, and each method
 * hands its arguments straight to it and wraps the result in observableInit. The presenter
 * requests a code first and then sends the edit or registration call, but nothing here enforces
 * that order.
 */
package cn.dortanor.module.login.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.interfaces.IPasswordApi;

import io.reactivex.Observable;

public class PasswordApi extends BaseApi {

    static PasswordApi instance;
    IPasswordApi api;

    private PasswordApi() {
        api = create(IPasswordApi.class);
    }

    /**
     * Lazily creates the single instance on first use and reuses it afterwards.
     */
    public static PasswordApi getInstance() {
        if (instance == null) {
            instance = new PasswordApi();
        }
        return instance;
    }


    /**
     * 修改密码
     *
     * @param mobile
     * @param smsCode
     * @param md5Pwd
     * @param entry
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data> userPasswordEdit(String mobile, String smsCode, String md5Pwd, String entry, int clientVersion, String patchVersion) {
        // md5Pwd should already be hashed; PasswordPresenter passes Md5.getMD5 of the raw
        // password.
        return observableInit(api.userPasswordEdit(mobile, smsCode, md5Pwd, entry, clientVersion, patchVersion));
    }


    /**
     * 获取修改密码的验证码
     *
     * @param mobile
     * @param code
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data> getCodeByEditPassword(String mobile, String code, String timestamp) {
        // The argument order here is mobile, code, timestamp, which differs from
        // LoginApi.loginGetcode; swapping the last two would send the signature as the timestamp.
        return observableInit(api.getCodeByEditPassword(mobile, code, timestamp));
    }


    /**
     * 获取注册验证码
     *
     * @param mobile
     * @param code
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data> getCodeByReg(String mobile, String code, String timestamp) {
        return observableInit(api.getCodeByReg(mobile, code, timestamp));
    }


    /**
     * 注册
     *
     * @param mobile
     * @param smsCode
     * @param pwd
     * @param entry
     * @param clientVersion
     * @param patchVersion
     */
    @SuppressWarnings(value = "unchecked")
    public Observable<Data<Login>> userAccountReg(String mobile, String smsCode, String pwd, String entry, int clientVersion, String patchVersion) {
        return observableInit(api.userAccountReg(mobile, smsCode, pwd, entry, clientVersion, patchVersion));
    }
}
