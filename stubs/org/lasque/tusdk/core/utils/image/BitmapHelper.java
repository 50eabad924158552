// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): reads a picture file.
package org.lasque.tusdk.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapHelper {
    /** Decodes the file as it is; null when it is missing or no picture. */
    public static Bitmap getBitmap(File file, boolean fullSize) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
