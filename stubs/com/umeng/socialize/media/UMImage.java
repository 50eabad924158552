// Stand-in for Umeng share (com.umeng.socialize): an image to share, by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
