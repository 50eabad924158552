/*
 * Holds typed references to the views of the child_basic_photo_activity layout, all under a
 * LinearLayout root. These are three RoundImageViews, three camera text views, three description
 * text views, a RelativeLayout and the title bar. The field names group them into a plain set, a
 * parent set and a parent-other set. Callers obtain the binding from inflate or bind. bind returns
 * only when all eleven ids resolve and otherwise throws, naming the first missing id.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildBasicPhotoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraBtn;

  @NonNull
  public final TextView cameraParentBtn;

  @NonNull
  public final TextView cameraParentOtherBtn;

  @NonNull
  public final TextView descParentOtherTv;

  @NonNull
  public final TextView descParentTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RoundImageView imageIv;

  @NonNull
  public final RoundImageView imageParentIv;

  @NonNull
  public final RoundImageView imageParentOtherIv;

  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final TitleView titleView;

  /**
   * Constructor arguments follow the field order, and bind passes them in that same order. A
   * swapped pair of same-typed arguments, such as descParentTv and descTv, would still compile, so
   * the order here must match bind.
   */
  private ChildBasicPhotoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraBtn, @NonNull TextView cameraParentBtn,
      @NonNull TextView cameraParentOtherBtn, @NonNull TextView descParentOtherTv,
      @NonNull TextView descParentTv, @NonNull TextView descTv, @NonNull RoundImageView imageIv,
      @NonNull RoundImageView imageParentIv, @NonNull RoundImageView imageParentOtherIv,
      @NonNull RelativeLayout parentRl, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.cameraParentBtn = cameraParentBtn;
    this.cameraParentOtherBtn = cameraParentOtherBtn;
    this.descParentOtherTv = descParentOtherTv;
    this.descParentTv = descParentTv;
    this.descTv = descTv;
    this.imageIv = imageIv;
    this.imageParentIv = imageParentIv;
    this.imageParentOtherIv = imageParentOtherIv;
    this.parentRl = parentRl;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBasicPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBasicPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. The addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.child_basic_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBasicPhotoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order, with id tracking the current one. For example, if image_parent_iv
    // is absent, the seven ids before it are found, the break leaves the block with id equal to
    // R.id.image_parent_iv, and parent_rl and title_view are never searched.
    missingId: {
      id = R.id.camera_btn;
      TextView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.camera_parent_btn;
      TextView cameraParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraParentBtn == null) {
        break missingId;
      }

      id = R.id.camera_parent_other_btn;
      TextView cameraParentOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraParentOtherBtn == null) {
        break missingId;
      }

      id = R.id.desc_parent_other_tv;
      TextView descParentOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (descParentOtherTv == null) {
        break missingId;
      }

      id = R.id.desc_parent_tv;
      TextView descParentTv = ViewBindings.findChildViewById(rootView, id);
      if (descParentTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      RoundImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_parent_iv;
      RoundImageView imageParentIv = ViewBindings.findChildViewById(rootView, id);
      if (imageParentIv == null) {
        break missingId;
      }

      id = R.id.image_parent_other_iv;
      RoundImageView imageParentOtherIv = ViewBindings.findChildViewById(rootView, id);
      if (imageParentOtherIv == null) {
        break missingId;
      }

      id = R.id.parent_rl;
      RelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All eleven views were found here. The root cast succeeds only for a LinearLayout root;
      // other types throw ClassCastException.
      return new ChildBasicPhotoActivityBinding((LinearLayout) rootView, cameraBtn,
          cameraParentBtn, cameraParentOtherBtn, descParentOtherTv, descParentTv, descTv, imageIv,
          imageParentIv, imageParentOtherIv, parentRl, titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
