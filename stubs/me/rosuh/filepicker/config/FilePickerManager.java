// Stand-in for AndroidFilePicker (me.rosuh.filepicker): the file picker, reached through INSTANCE. This
// stand-in starts the platform's document picker; the result comes to onActivityResult.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity);
    }

    public static final class FilePickerConfig {
        private final Activity activity;
        private int maxSelectable = Integer.MAX_VALUE;
        private boolean singleChoice;

        FilePickerConfig(Activity activity) {
            this.activity = activity;
        }

        public FilePickerConfig maxSelectable(int max) {
            this.maxSelectable = max;
            return this;
        }

        public FilePickerConfig enableSingleChoice() {
            this.singleChoice = true;
            return this;
        }

        /** Styles the library's own screen, which the platform picker does not have. */
        public FilePickerConfig setTheme(int themeId) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleChoice && maxSelectable > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
