// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): what an editor gives back, the picture
// and, once saved, where it was saved.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

public class TuSdkResult {
    public Bitmap image;
    public ImageSqlInfo imageSqlInfo;

    /** A saved picture: its file. */
    public static class ImageSqlInfo {
        public String path;

        public ImageSqlInfo(String path) {
            this.path = path;
        }
    }

    @Override
    public String toString() {
        return "TuSdkResult{image=" + image + ", path=" + (imageSqlInfo == null ? null : imageSqlInfo.path) + "}";
    }
}
