/*
 * Opens the Matisse image picker for multiple images from an Activity or a Fragment and reads back
 * the chosen paths. Both multipleImage overloads build the same configuration and differ only in
 * the host passed to Matisse.from. The host then gets the result under requestCode, and
 * getImageResultPath pulls the file paths from that result Intent.
 */
package cn.dortanor.commonlib.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.provider.YBTProviderUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class MatisseUtil {

    public static List<String> getImageResultPath(Intent intent) {
        // Call with the Intent delivered for the requestCode used to open the picker.
        return Matisse.obtainPathResult(intent);
    }

    public static void multipleImage(Activity activity, int selMax, int requestCode) {
        // Camera capture uses the authority from YBTProviderUtil.provider() and a "test"
        // directory. Counting, the selMax limit, a 320x320 and 5*K*K GIF filter, portrait-only
        // orientation, Glide thumbnails at 0.85 scale and a single media type all apply. The
        // original-image option is off.
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.matisse_PS_YBT)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, YBTProviderUtil.provider(), "test"))
                .maxSelectable(selMax)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(UiUtils.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnStatusBarFutureLinstener((context, view) -> {
                    // Called by the picker with its context and title view. It makes that view the
                    // title bar, colors the status bar with title_bg and uses dark status-bar
                    // text.
                    ImmersionBar.with(context)
                            .titleBar(view)
                            .statusBarColor(R.color.title_bg)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                })
                .forResult(requestCode);
    }

    public static void multipleImage(Fragment fragment, int selMax, int requestCode) {
        // The same chain as the Activity overload; a change to either must be copied to the other
        // to keep both pickers alike.
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.matisse_PS_YBT)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, YBTProviderUtil.provider(), "test"))
                .maxSelectable(selMax)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(UiUtils.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnStatusBarFutureLinstener((context, view) -> {
                    ImmersionBar.with(context)
                            .titleBar(view)
                            .statusBarColor(R.color.title_bg)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                })
                .forResult(requestCode);
    }
}
