/*
 * Opens a file picker from the given activity that allows exactly one file, styled with
 * FilePickerStyle.
 */
package cn.dortanor.commonlib.util.filepicker;

import android.app.Activity;

import cn.dortanor.commonlib.R;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerUtil {
    public static void selectMimeTypeFile(Activity activity, int requestCode) {
        // The chosen file returns to the activity as a result tagged with requestCode, so the
        // caller must check that same code.
        FilePickerManager.INSTANCE
                .from(activity)
                .maxSelectable(1)
                .enableSingleChoice()
                .setTheme(R.style.FilePickerStyle)
                .forResult(requestCode);
    }
}
