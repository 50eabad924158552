/*
 * Holds the endpoint URLs used by the relogin requests, each built by joining a scheme prefix, a
 * host and a path. The fields are static and most are not final, and each URL is composed once
 * when the class initializes, so reassigning a host field afterwards leaves the URLs already built
 * from it unchanged. Request classes read these values in their geturlByMethod overrides and pass
 * them to setUrl.
 */
package cn.evrovik.relogin;

public class Constansss {
    // 相关地址
    public static String XXT_HTTP = "https://";
    public static String XXT_HOST_LOGIN = "login.portal.example";
    public static String XXT_HOST_JXLX = "contact.portal.example";
    public static String API_XXT_PRE_LOGIN = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/loginpre.do";
    public static String API_XXT_LOGIN = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/login4json.do";
    public static String API_XXT_USERSELECT = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/userselect4json.do";

	
	// 接口定义
	public static String API_XXT_MCHOOSE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/multiIdentityChoose.action";
	public static String API_XXT_SEND_NOTICE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/msgSave.action";

    // 多身份教学选择
    public static String API_XXT_MULTIDENTITY = XXT_HTTP + XXT_HOST_LOGIN + "/jxlx/android/multiIdentityChoose.action";
    public static String HTTP = "https://";

    public static String HOST = "contact.schoolapp.example";//线上的host

    public static String HOST_FIRST = "first.schoolapp.example";
    public static String HOST_QINZI = "family.schoolapp.example";

    public static String API_APPLOGIN = HTTP + HOST + "/ajax/applogin.do";

    /**
     * Uses class-qualified references, which name the same static fields as the unqualified ones
     * used elsewhere in this class.
     */
    public static String API_LOGIN = Constansss.HTTP + Constansss.HOST
            + "/ajax/xxtticketverfy.do";

    // 获取Token
    public static String API_GETTOKEN = HTTP + HOST + "/auth/getToken.do";

    // 亲子 提交token
    public static final String METHOD_QINZI_SUBMIT_TOKEN = HTTP
            + HOST_QINZI + "/api/validatetoken.do";
}
