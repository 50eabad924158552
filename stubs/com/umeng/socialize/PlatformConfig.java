// Stand-in for Umeng share (com.umeng.socialize): the keys of the share platforms, unused as no
// platform is reached.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
