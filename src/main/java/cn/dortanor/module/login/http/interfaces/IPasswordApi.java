/*
 * Retrofit contract for the forgot-password and registration endpoints, each an absolute URL from
 * HttpLogin, so the client's base URL is not used. Every argument is a @Query, so Retrofit puts
 * all values in the query string of the POST, converts the int clientVersion to its decimal text
 * and leaves out any parameter whose value is null.
 */
package cn.dortanor.module.login.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.HttpLogin;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query keys differ between calls: the password edit sends the hashed password as md5pwd, while
 * registration sends it as pwd, and both send the SMS code as smscode. The two code requests share
 * the keys mobile, code and timestamp. Each method returns an Observable that PasswordApi wraps
 * before handing it to the presenter.
 */
public interface IPasswordApi {

    /**
     * 修改密码
     *
     * @param mobile
     */
    @POST(HttpLogin.FORGET_PWD_BY_CODE)
    Observable<Data> userPasswordEdit(@Query("mobile") String mobile,
                                      @Query("smscode") String smsCode,
                                      @Query("md5pwd") String md5Pwd,
                                      @Query("entry") String entry,
                                      @Query("clientVersion") int clientVersion,
                                      @Query("patchVersion") String patchVersion);


    /**
     * 获取修改密码的验证码
     *
     * @param mobile
     * @param code
     */
    @POST(HttpLogin.FORGET_PWD_GET_CODE)
    Observable<Data> getCodeByEditPassword(@Query("mobile") String mobile,
                                           @Query("code") String code,
                                           @Query("timestamp") String timestamp);


    /**
     * 注册获取验证码
     *
     * @param mobile
     * @param code
     */
    @POST(HttpLogin.REG_GET_CODE)
    Observable<Data> getCodeByReg(@Query("mobile") String mobile,
                                  @Query("code") String code,
                                  @Query("timestamp") String timestamp);


    /**
     * 完成注册
     *
     * @param mobile
     * @param smsCode
     * @param pwd
     * @param entry
     * @param clientVersion
     * @param patchVersion
     */
    @POST(HttpLogin.REG_ACCOUNT)
    Observable<Data<Login>> userAccountReg(@Query("mobile") String mobile,
                                           @Query("smscode") String smsCode,
                                           @Query("pwd") String pwd,
                                           @Query("entry") String entry,
                                           @Query("clientVersion") int clientVersion,
                                           @Query("patchVersion") String patchVersion);
}
