package com.galtalin.lky.galtalin.image.filter;

import com.matisse.filter.Filter;

/**
 * 过滤gif图片
 */
public class GifFilter extends Filter {
}
