/*
 * Wraps a layout whose root is itself a RoundImageView, so the single image and the root are one
 * object. The inflate overloads inflate the layout and call bind, which casts the root without any
 * child lookup.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemHomeBannerImageBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView xbannerImage;

  private StoryItemHomeBannerImageBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView xbannerImage) {
    this.rootView = rootView;
    this.xbannerImage = xbannerImage;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_item_home_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeBannerImageBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException naming rootView,
    // before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the image is the root. Both fields therefore hold the same object,
    // and a root of another type throws ClassCastException here.
    RoundImageView xbannerImage = (RoundImageView) rootView;
    return new StoryItemHomeBannerImageBinding((RoundImageView) rootView, xbannerImage);
  }
}
