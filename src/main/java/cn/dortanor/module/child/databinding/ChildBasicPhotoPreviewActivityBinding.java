/*
 * Holds typed references to the views of the photo preview layout so callers need no per-view
 * lookups. An instance comes from inflate, which builds the layout and hands its root to bind, or
 * from bind called on a root that is already inflated. bind finds the five required child views
 * and calls the private constructor only when all of them exist, so every public field is non-null
 * for the life of the object.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildBasicPhotoPreviewActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to LinearLayout, so a root
   * of any other type fails with ClassCastException and this field is never set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LoadImageView imageIv;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ChildBasicPhotoPreviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView descTv, @NonNull LoadImageView imageIv,
      @NonNull TextView sendBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.descTv = descTv;
    this.imageIv = imageIv;
    this.sendBtn = sendBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBasicPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_* attributes get no parent to apply them to, and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBasicPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and attaching is done
    // below with addView. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.child_basic_photo_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBasicPhotoPreviewActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      LoadImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ChildBasicPhotoPreviewActivityBinding((LinearLayout) rootView, cancelBtn, descTv,
          imageIv, sendBtn, titleView);
    }
    // id still holds the lookup that failed. For example, if desc_tv is absent, the break leaves
    // id equal to R.id.desc_tv and the message gives that entry's full resource name.
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
