// Stand-in for Matisse (com.zhihu.matisse): the rule that drops GIFs under a size in pixels or over
// a size in bytes (see Filter).
package com.zhihu.matisse.filter;

public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
