/*
 * Lazily builds one shared HttpProxyCacheServer that caches into the temp directory, which is
 * where DownLoadService looks for a complete cached copy.
 */
package cn.dortanor.ybt.story.util;

import cn.dortanor.ybt.YBTAppliction;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HttpProxyCacheUtil {
    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer.Builder(YBTAppliction.getInstance())
                    .cacheDirectory(new File(ToolUtils.getTempPath()))
                    .build();
        }
        return proxy;
    }
}
