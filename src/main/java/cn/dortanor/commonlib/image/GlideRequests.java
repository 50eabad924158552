/*
 * Request manager that hands out GlideRequest builders instead of plain RequestBuilder ones. as is
 * the factory. The inherited asDrawable, asBitmap, asGif, asFile, downloadOnly, download and load
 * methods all reach it, so casting their results to GlideRequest holds. setRequestOptions converts
 * any default options to GlideOptions before storing them.
 */
package cn.dortanor.commonlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Dynamically generated Glide GlideRequests. Includes every available method from {@link
 * com.bumptech.glide.Glide}, {@link com.bumptech.glide.RequestManager}, and {@link GlideRequest}
 * with generation options available. Custom requests requires both a Glide and RequestManager
 * style singletons that allow Glide to generate a complete GlideRequest with all options applied.
 *
 * <ul>
 *  <li>{@link GlideApp#with(Context)}
 *  <li>{@link GlideApp#with(android.app.Activity)}
 *  <li>{@link GlideApp#with(androidx.fragment.app.Fragment)}
 *  <li>{@link GlideApp#with(androidx.fragment.app.FragmentActivity)}
 *  <li>{@link GlideApp#with(View)}
 * </ul>
 *
 * <ul>
 *  <li>{@link GlideRequest}
 *  <li>{@link com.bumptech.glide.request.RequestOptions}
 * </ul>
 *
 * @see GlideOptions
 */
public class GlideRequests extends RequestManager {
  /**
   * lifecycle lets the manager pause, resume and clear its requests together with the owning
   * screen; treeNode links it to the managers of child fragments.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Creates each typed builder with this manager's Glide instance and context.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> download(@Nullable Object model) {
    // Downloads the model's source data to a File, using the download-only defaults.
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Bitmap and Drawable models load without disk caching.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // Decodes to a Bitmap; for an animated GIF that is a single frame.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    // Decodes only GIFs; other sources fail.
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    // The Drawable builder that every load overload here starts from.
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // File result with data-only disk caching, low priority and no memory cache.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> asFile() {
    // File result that skips the memory cache.
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public  GlideRequests addDefaultRequestListener(
      RequestListener<Object> listener) {
    // Listener added to every request this manager starts afterwards.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the options into the current defaults, while setDefaultRequestOptions below replaces
    // them outright.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // GlideOptions extends RequestOptions, so stored defaults are kept as GlideOptions: a
    // GlideOptions instance is stored as is, and any other options are copied into a fresh
    // GlideOptions via apply.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
