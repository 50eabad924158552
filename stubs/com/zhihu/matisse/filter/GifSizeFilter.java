// Stand-in for Matisse (com.zhihu.matisse): the rule that drops GIFs under a size in pixels or over
// a size in bytes (see Filter).
package com.zhihu.matisse.filter;

import android.graphics.BitmapFactory;

import java.io.File;

public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSizeInBytes;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public boolean drops(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return "image/gif".equals(options.outMimeType) && (options.outWidth < minWidth
                || options.outHeight < minHeight || new File(path).length() > maxSizeInBytes);
    }
}
