/*
 * Binds the square_main_banner_item layout: a RelativeLayout root holding a RoundImageView, a
 * topic TextView and an inner RelativeLayout whose id is view. Both inflate methods lead to bind,
 * which finds the three children in one pass and keeps them in final public fields.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.square.R;

public final class SquareMainBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final TextView tvTopic;

  /**
   * This is an inner child found by the id view; it is a different object from rootView, which is
   * the layout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout view;

  private SquareMainBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgBg, @NonNull TextView tvTopic, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvTopic = tvTopic;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareMainBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareMainBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_main_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMainBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null. id keeps the failing id, so the
    // NullPointerException message gives its resource name through getResourceName.
    missingId: {
      id = R.id.img_bg;
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new SquareMainBannerItemBinding((RelativeLayout) rootView, imgBg, tvTopic, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
