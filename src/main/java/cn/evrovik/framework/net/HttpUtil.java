/*
 * Holds HTTP constants and stores the login session string in shared preferences under the key
 * "session", reading it back with an empty default.
 */
package cn.evrovik.framework.net;

import android.content.Context;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 * 网络请求类
 */

public class HttpUtil {
    // Session
    public static final String Key_Session = "session";

    public static final String HTTP_POST = "post";
    public static final String HTTP_GET = "get";
    private static final int DEFAULT_SOCKET_TIMEOUT = 30 * 1000;
    private static final int DEFAULT_MAX_CONNECTIONS = 10;
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;
    private static int socketTimeout = DEFAULT_SOCKET_TIMEOUT;
    private static int maxConnections = DEFAULT_MAX_CONNECTIONS;
    private static boolean bInit = false;

    // 超时
    public static int HTTP_TIME_OUT = 1000 * 7;
    // 失败重试次数
    public static int HTTP_RETRIES = 3;

    /**
     * session 缓存在硬盘上底下是获取session的方法
     *
     * @param url
     * @return
     */
    public static String getSession(String url) {
        // The url argument is not used; the session comes from preferences via the application
        // instance, so every url gets the same value.
        String session = "";
        Context context = FrameBaseApplication
                .getInstance();
        session = getSessionFromFile(context);
        return session;
    }

    public static String getSessionFromFile(Context context) {
        String session = "";
        // An empty string is passed as the default value for a missing key.
        session = SharePrefUtil.getString(context, Key_Session, "");
        return session;
    }

    public static void setSessionTofile(Context context, String ybtsession) {
        // Overwrites any earlier session under the same key; getSessionFromFile reads it back.
        SharePrefUtil.saveString(context, Key_Session, ybtsession);
    }

}
