/*
 * Declares the Retrofit POST requests for deleting an account: list the users under the account,
 * request a verification code, submit that code, and delete the account.
 */
package cn.dortanor.module.setting.http.interfaces;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path is a full URL, so Retrofit sends it as given rather than resolving it against a base
 * URL; exitIdentity sends its code as a query parameter even though the method is POST.
 */
public interface ILogoutApi {

    /**
     * 获取账号下用户列表
     */
    @POST("https://api.campus-app.example/ajax/mystulist.do")
    Observable<Data<List<STU>>> getStuList();

    /**
     * 注销账号：获取验证码
     */
    @POST("https://api.campus-app.example/ajax/exitGetCode.do")
    Observable<Data> exitGetCode();


    /**
     * 注销账号：提交验证码
     */
    @POST("https://api.campus-app.example/ajax/exitIdentity.do")
    Observable<Data> exitIdentity(@Query("code") String code);


    /**
     * 注销账号
     */
    @POST("https://api.campus-app.example/ajax/exitAccount.do")
    Observable<Data> exitAccount();

}
