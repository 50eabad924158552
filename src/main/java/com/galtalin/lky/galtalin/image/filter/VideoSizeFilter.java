package com.galtalin.lky.galtalin.image.filter;

import com.matisse.filter.Filter;

/**
 * 过滤掉大小超过限制的视频
 */
public class VideoSizeFilter extends Filter {
}
