/*
 * Shows images from URLs in ImageViews through Universal Image Loader's singleton ImageLoader,
 * held inside a lazily created singleton of its own. Every loadImage variant, and
 * loadImageCircleDisplayer, passes its work to one of the two loadImageDisplayer overloads. Each
 * overload builds fresh DisplayImageOptions (memory and disk caching, exact scaling, RGB_565
 * bitmaps) and then calls displayImage. The variants differ only in displayer, placeholder
 * resources and listener. clearCache empties the caches that all of these calls share.
 */
package cn.dortanor.ybt.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoadUtil {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    public static ImageLoadUtil imageLoadUtil;
    public ImageLoader imageLoader;
    public static String NATIVE_FILE = "file://";

    private ImageLoadUtil() {
        // displayImage needs this ImageLoader to have been initialised with a configuration
        // beforehand, or Universal Image Loader throws IllegalStateException.
        imageLoader = ImageLoader.getInstance();
    }

    public static ImageLoadUtil getInstance() {
        if (imageLoadUtil == null) {
            imageLoadUtil = new ImageLoadUtil();
        }
        return imageLoadUtil;
    }

    public void loadImage(String url, ImageView imageView) {
        loadImageDisplayer(url, imageView, new SimpleBitmapDisplayer(), null, null);
    }

    /**
     * loadImageRes is shown only when the URL is empty; error is shown when loading fails.
     */
    public void loadImage(String url, ImageView imageView, int loadImageRes, int error) {
        loadImageDisplayer(url, imageView, loadImageRes, error, new SimpleBitmapDisplayer(), null, null);
    }

    /**
     * Shows loadingView when loading starts and hides it on completion, failure or cancellation,
     * so the indicator never stays visible after any outcome.
     */
    public void loadImage(String url, ImageView imageView, final View loadingView) {
        loadImageDisplayer(url, imageView, new SimpleBitmapDisplayer(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                loadingView.setVisibility(View.GONE);
            }
        }, null);
    }

    public void loadImageCircleDisplayer(String url, ImageView imageView) {
        loadImageDisplayer(url, imageView, new CircleBitmapDisplayer(), null, null);
    }

    public void loadImageDisplayer(String url, ImageView imageView, BitmapDisplayer displayer, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener progressListener) {
        // RGB_565 stores two bytes per pixel with no alpha, so a 100x100 bitmap takes 20,000 bytes
        // instead of 40,000 with ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();
        imageLoader.displayImage(url, imageView, options, imageLoadingListener, progressListener);
    }

    public void loadImageDisplayer(String url, ImageView imageView, int loadImageIconError, int error, BitmapDisplayer displayer, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener progressListener) {
        // Unlike the other overload, this one sets placeholders: loadImageIconError for an empty
        // URI and error for a failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(loadImageIconError)
                .showImageOnFail(error)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();
        imageLoader.displayImage(url, imageView, options, imageLoadingListener, progressListener);
    }

    public void clearCache() {
        // Clears memory first and then disk; later loads must fetch images again.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();
    }

}
