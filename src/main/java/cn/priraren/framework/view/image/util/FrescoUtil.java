/*
 * Drops one URL's cached images from Fresco's memory and disk caches through a single shared
 * instance, so the next load fetches it again.
 */
package cn.priraren.framework.view.image.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco 缓存操作
 */
public class FrescoUtil {

    private static final FrescoUtil instance = new FrescoUtil();

    public static FrescoUtil getInstance() {
        return instance;
    }

    /**
     * 清除某个地址的内存与磁盘缓存，下次加载重新请求
     */
    public void clearCache(String url) {
        // Without this check the call would reach Fresco's pipeline before setup, so clearing
        // before initialization does nothing.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
    }
}
