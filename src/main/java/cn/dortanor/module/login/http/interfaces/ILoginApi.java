package cn.dortanor.module.login.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.HttpLogin;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILoginApi {

    /**
     * 发送登录验证码
     *
     * @param mobile
     * @param stamp
     * @param code
     * @return
     */
    @POST(HttpLogin.LOGIN_GET_CODE)
    Observable<Data> loginGetCode(@Query("mobile") String mobile, @Query("timestamp") String stamp,
                                  @Query("code") String code);

    /**
     * 验证码登陆
     *
     * @param mobile
     * @param smsCode
     * @return
     */
    @POST(HttpLogin.LOGIN_CODE)
    Observable<Data<Login>> loginCode(@Query("mobile") String mobile, @Query("smscode") String smsCode);

    /**
     * 密码登陆
     *
     * @param userName
     * @param md5pwd
     * @param ticket
     * @param randStr
     * @return
     */
    @POST(HttpLogin.LOGIN_PWD)
    Observable<Data<Login>> loginPwd(@Query("userName") String userName, @Query("md5pwd") String md5pwd,
                                     @Query("ticket") String ticket, @Query("randStr") String randStr);

    /**
     * 退出登录
     */
    @POST(HttpLogin.LOGIN_OUT)
    Observable<Data> logout();
}
