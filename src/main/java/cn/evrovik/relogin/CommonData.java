/*
 * Holds login-related values in mutable static fields shared across the process; setLoginError
 * also stores a flag through SharePrefUtil under whatever key Key_LoginError holds at call time.
 */
package cn.evrovik.relogin;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 * 登录过程中共用的数据
 */
public class CommonData {
    // 当前接入的webid
    public static String Key_webId = "login_webid";
    // 授权失败
    public static String Key_LoginError = "login_Error";

    public static String JESSIONID;
    public static String XXT_TICKET;
    // 预登录返回的加密方式和密钥
    public static String cryptType;
    public static String key;

    public static void setLoginError(boolean b) {
        SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), Key_LoginError, b);
    }
}
