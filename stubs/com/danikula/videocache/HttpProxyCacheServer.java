// Stand-in for AndroidVideoCache (com.danikula.videocache): the local caching proxy. This stand-in
// caches nothing and hands each address on unchanged, so players stream it directly.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    /** Nothing is cached, so the listener is never told of progress. */
    public void registerCacheListener(CacheListener cacheListener, String url) {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
