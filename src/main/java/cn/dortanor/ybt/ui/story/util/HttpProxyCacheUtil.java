/*
 * Creates the shared HttpProxyCacheServer on its first call and returns that same instance on
 * every later call. It is built from the application context, with ToolUtils.getTempPath() as the
 * cache directory and GllCacheNameMD5 for file names.
 */
package cn.dortanor.ybt.ui.story.util;

import cn.dortanor.ybt.YBTAppliction;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HttpProxyCacheUtil {
    private static HttpProxyCacheServer proxy;
    public static HttpProxyCacheServer getProxy() {
        return proxy == null ? (proxy = new HttpProxyCacheServer.Builder(YBTAppliction.getInstance())
                .cacheDirectory(new File(ToolUtils.getTempPath()))
                .fileNameGenerator(new GllCacheNameMD5())
                .build()) : proxy;
    }


}
