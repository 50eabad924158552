/*
 * Rejects a picked file over ConfigCommon.VIDEO_CROP_MAX_SIZE bytes when its name maps to a video
 * type or to no known type; files of other types pass at any size, and a missing file has length 0
 * and passes.
 */
package com.galtalin.lky.galtalin.image.filter;

import com.matisse.filter.Filter;

import java.io.File;
import java.net.URLConnection;

import cn.dortanor.commonlib.constans.ConfigCommon;

/**
 * 过滤掉大小超过限制的视频, 限制为 ConfigCommon.VIDEO_CROP_MAX_SIZE
 */
public class VideoSizeFilter extends Filter {

    @Override
    public boolean drops(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return (type == null || type.startsWith("video/")) && new File(path).length() > ConfigCommon.VIDEO_CROP_MAX_SIZE;
    }
}
