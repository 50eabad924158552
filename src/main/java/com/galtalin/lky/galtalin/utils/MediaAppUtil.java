/*
 * Gives code that has no Context of its own the app's Resources, taken from the context
 * MediaConfig stores.
 */
package com.galtalin.lky.galtalin.utils;

import android.content.res.Resources;

import com.galtalin.lky.galtalin.main.MediaConfig;

public class MediaAppUtil {

    /**
     * 需要先调用 MediaConfig.init
     */
    public static Resources getResources() {
        return MediaConfig.getInstance().getContext().getResources();
    }
}
