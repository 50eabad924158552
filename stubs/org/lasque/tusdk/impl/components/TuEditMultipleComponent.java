// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the multi-tool editor. It edits
// nothing: showComponent() saves the picture as it was (to the app's pictures folder) and hands it
// back to the delegate, on the main thread.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TuEditMultipleComponent extends TuSdkComponent {
    private final ComponentOption componentOption = new ComponentOption();
    private Bitmap image;
    private boolean autoDismissWhenCompleted;

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public ComponentOption componentOption() {
        return componentOption;
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    /**
     * Kept but never read in this stub, which opens no editor screen; in TuSDK this flag closes
     * the editor once it has finished.
     */
    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismissWhenCompleted) {
        this.autoDismissWhenCompleted = autoDismissWhenCompleted;
        return this;
    }

    @Override
    public void showComponent() {
        final TuSdkResult result = new TuSdkResult();
        result.image = image;
        Error error = null;
        if (image == null) {
            error = new Error("no picture to edit");
        } else {
            File saved = save(image);
            if (saved == null) {
                error = new Error("the picture could not be saved");
            } else {
                result.imageSqlInfo = new TuSdkResult.ImageSqlInfo(saved.getAbsolutePath());
            }
        }
        if (delegate == null) {
            return;
        }
        final Error e = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The last fragment is always null here because no editor screen is shown; TuSDK
                // passes the last editor fragment that was shown.
                delegate.onComponentFinished(result, e, null);
            }
        });
    }

    /** Album: the app's pictures folder; temp: its cache. */
    private File save(Bitmap bitmap) {
        File dir = componentOption.editMultipleOption.isSaveToAlbum()
                ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException ex) {
            return null;
        }
        return file;
    }

    /** The options of the editor and of its filter and sticker screens. */
    public static class ComponentOption {
        private final TuEditMultipleOption editMultipleOption = new TuEditMultipleOption();
        private final FilterOption editFilterOption = new FilterOption();
        private final StickerOption editStickerOption = new StickerOption();

        public TuEditMultipleOption editMultipleOption() {
            return editMultipleOption;
        }

        public FilterOption editFilterOption() {
            return editFilterOption;
        }

        public StickerOption editStickerOption() {
            return editStickerOption;
        }
    }

    public static class FilterOption {
        private final List<String> filterGroup = new ArrayList<>();

        /**
         * The list is only stored in this stub, since it has no filters; in TuSDK this group
         * chooses which filters the filter screen offers.
         */
        public void setFilterGroup(List<String> filterGroup) {
            this.filterGroup.clear();
            this.filterGroup.addAll(filterGroup);
        }
    }

    public static class StickerOption {
        private int rootViewLayoutId;

        /**
         * Only stored in this stub, which shows no sticker screen; in TuSDK this layout is used
         * for the sticker screen.
         */
        public void setRootViewLayoutId(int rootViewLayoutId) {
            this.rootViewLayoutId = rootViewLayoutId;
        }
    }
}
