/*
 * Binds the classzone_item_recommend_msg layout to its root LinearLayout and six child views found
 * by id. Both inflate overloads inflate the layout and pass it to bind. bind checks each id in
 * turn and builds the binding through the private constructor only when all six are present;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemRecommendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final LinearLayout itemClasszoneContentLayout;

  @NonNull
  public final TextView itemClasszoneContentTv;

  @NonNull
  public final LinearLayout itemClasszoneNameLayout;

  /**
   * Declared as RoundImageView, so the view with id item_cz_recomment_image must be of that type
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundImageView itemCzRecommentImage;

  @NonNull
  public final TextView name;

  private ClasszoneItemRecommendMsgBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView headerIv, @NonNull LinearLayout itemClasszoneContentLayout,
      @NonNull TextView itemClasszoneContentTv, @NonNull LinearLayout itemClasszoneNameLayout,
      @NonNull RoundImageView itemCzRecommentImage, @NonNull TextView name) {
    this.rootView = rootView;
    this.headerIv = headerIv;
    this.itemClasszoneContentLayout = itemClasszoneContentLayout;
    this.itemClasszoneContentTv = itemClasszoneContentTv;
    this.itemClasszoneNameLayout = itemClasszoneNameLayout;
    this.itemCzRecommentImage = itemCzRecommentImage;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemRecommendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemRecommendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.classzone_item_recommend_msg, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is allowed when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemRecommendMsgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // header_iv is checked first, so if it is absent the exception names it even when later ids
      // are also missing.
      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.item_classzone_content_layout;
      LinearLayout itemClasszoneContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneContentLayout == null) {
        break missingId;
      }

      id = R.id.item_classzone_content_tv;
      TextView itemClasszoneContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneContentTv == null) {
        break missingId;
      }

      id = R.id.item_classzone_name_layout;
      LinearLayout itemClasszoneNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneNameLayout == null) {
        break missingId;
      }

      id = R.id.item_cz_recomment_image;
      RoundImageView itemCzRecommentImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCzRecommentImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ClasszoneItemRecommendMsgBinding((LinearLayout) rootView, headerIv,
          itemClasszoneContentLayout, itemClasszoneContentTv, itemClasszoneNameLayout,
          itemCzRecommentImage, name);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
