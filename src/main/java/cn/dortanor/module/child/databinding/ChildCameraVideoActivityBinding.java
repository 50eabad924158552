/*
 * Binds the camera video screen's layout, whose root is a RelativeLayout, to typed fields for its
 * eight required child views. inflate builds the layout from its resource, optionally adds it to a
 * parent, and then delegates to bind. bind looks up each child under the root and fails fast with
 * the id of the first child it cannot find. It calls the private constructor only after every
 * lookup succeeds, so no field of a returned binding is ever null.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.AutoFitTextureView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildCameraVideoActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to RelativeLayout, so passing a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView txtSbTxt;

  @NonNull
  public final ImageView videoFouces;

  @NonNull
  public final TextView videoHintText;

  @NonNull
  public final ImageButton videoRecord;

  @NonNull
  public final AutoFitTextureView videoTexture;

  /**
   * Private, so the only way to build an instance is through bind's checked lookups.
   */
  private ChildCameraVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout rlCamera,
      @NonNull TitleView titleView, @NonNull TextView txtSbTxt, @NonNull ImageView videoFouces,
      @NonNull TextView videoHintText, @NonNull ImageButton videoRecord,
      @NonNull AutoFitTextureView videoTexture) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.rlCamera = rlCamera;
    this.titleView = titleView;
    this.txtSbTxt = txtSbTxt;
    this.videoFouces = videoFouces;
    this.videoHintText = videoHintText;
    this.videoRecord = videoRecord;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildCameraVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildCameraVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. attachToParent is honoured by the
    // explicit addView below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.child_camera_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildCameraVideoActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block turns each failed lookup into a jump to the throw after it. Reaching the
    // return means all eight views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the earliest one is
      // reported. For example, with both video_record and video_texture missing, the error names
      // video_record.
      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txt_sb_txt;
      TextView txtSbTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtSbTxt == null) {
        break missingId;
      }

      id = R.id.video_fouces;
      ImageView videoFouces = ViewBindings.findChildViewById(rootView, id);
      if (videoFouces == null) {
        break missingId;
      }

      id = R.id.video_hint_text;
      TextView videoHintText = ViewBindings.findChildViewById(rootView, id);
      if (videoHintText == null) {
        break missingId;
      }

      id = R.id.video_record;
      ImageButton videoRecord = ViewBindings.findChildViewById(rootView, id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_texture;
      AutoFitTextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      return new ChildCameraVideoActivityBinding((RelativeLayout) rootView, layoutBottom, rlCamera,
          titleView, txtSbTxt, videoFouces, videoHintText, videoRecord, videoTexture);
    }
    // Builds the message from the resource name of the id that was last assigned, which is always
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
