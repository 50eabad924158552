/*
 * Rejects picker paths whose name maps to image/gif; names with unknown extensions map to null and
 * pass.
 */
package com.galtalin.lky.galtalin.image.filter;

import com.matisse.filter.Filter;

import java.net.URLConnection;

/**
 * 过滤gif图片
 */
public class GifFilter extends Filter {

    @Override
    public boolean drops(String path) {
        return "image/gif".equals(URLConnection.guessContentTypeFromName(path));
    }
}
