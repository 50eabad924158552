/*
 * Shared OkHttp settings: a request timeout value of 30000, two log tag names, and a mutable DEBUG
 * switch.
 */
package cn.evrovik.framework.net.okHttp;

public class Constants {

    public final static int REQ_TIMEOUT = 30000;

    public final static String HTTP_LOG = "http-log";
    public final static String HTTP_LOG_NET = "http-net";

    public static boolean DEBUG = false;

}
