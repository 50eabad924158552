/*
 * Wraps a layout whose root is itself the only bound view, so bind does no child lookup. bind
 * casts the given view and stores the same object in both rootView and wekeHomeXbannerImage.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

public final class ItemWekeBannerImageBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView wekeHomeXbannerImage;

  private ItemWekeBannerImageBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView wekeHomeXbannerImage) {
    this.rootView = rootView;
    this.wekeHomeXbannerImage = wekeHomeXbannerImage;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts.
    // addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_weke_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeBannerImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image view itself, so a view of any other type fails here with
    // ClassCastException.
    RoundImageView wekeHomeXbannerImage = (RoundImageView) rootView;

    return new ItemWekeBannerImageBinding((RoundImageView) rootView, wekeHomeXbannerImage);
  }
}
