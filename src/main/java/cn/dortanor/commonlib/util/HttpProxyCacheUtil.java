/*
 * Builds one shared HttpProxyCacheServer on first use, caching into the app temp directory and
 * naming each cached file by the MD5 of its URL.
 */
package cn.dortanor.commonlib.util;

import cn.dortanor.commonlib.base.BaseApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheUtil implements FileNameGenerator {
    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy() {
        // Lazy and unsynchronized.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer.Builder(BaseApplication.getInstance())
                    .cacheDirectory(new File(FileUtil.getAppTempPath()))
                    .fileNameGenerator(new HttpProxyCacheUtil())
                    .build();
        }
        return proxy;
    }

    @Override
    public String generate(String url) {
        // Equal URLs map to one file name, so a repeated URL reuses its cache.
        return Md5.getMD5(url);
    }

}
