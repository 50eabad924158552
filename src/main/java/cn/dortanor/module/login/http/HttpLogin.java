/*
 * Endpoint paths for the login and account calls, used in the Retrofit @POST annotations of
 * ILoginApi and IPasswordApi. The LOGIN_ values are relative and resolve against the client's base
 * URL, while the others prepend URL and are absolute.
 */
package cn.dortanor.module.login.http;

public class HttpLogin {

    private static final String URL = "https://service.example";

    public static final String LOGIN_CODE = "/ajax/loginbycode.do";
    public static final String LOGIN_PWD = "/ajax/applogin.do";
    public static final String LOGIN_OUT = "/login/logout.do";
    public static final String LOGIN_GET_CODE = "/ajax/logingetcodev2.do";


    //注册账户
    public final static String REG_GET_CODE = URL + "/ajax/reggetcodev2.do";//获取注册的验证码
    public final static String REG_ACCOUNT = URL + "/ajax/regbycode.do";//完成注册
    public final static String FORGET_PWD_BY_CODE = URL + "/ajax/forgetpwdbycode.do";//忘记密码
    public final static String FORGET_PWD_GET_CODE = URL + "/ajax/forgetpwdgetcodev2.do";//忘记密码


}
