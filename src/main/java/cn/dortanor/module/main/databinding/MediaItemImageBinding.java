/*
 * Wraps the media_item_image layout: inflate builds the view tree, and bind resolves the photo
 * view, play button and video layout by ID, throwing if any is absent. The resulting object
 * exposes those three views as final fields alongside a RelativeLayout root. Callers either
 * inflate a fresh tree or bind one already inflated, and both paths end in bind.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.dortanor.module.main.R;

public final class MediaItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoImageView photoIv;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Private so that only bind creates instances, which guarantees every field is non-null.
   */
  private MediaItemImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoImageView photoIv,
      @NonNull ImageButton playBtn, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.playBtn = playBtn;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; attaching, when requested, happens
    // separately just below.
    View root = inflater.inflate(R.layout.media_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Assigning id before each lookup leaves it holding the failing ID when break exits the
      // block.
      id = R.id.photo_iv;
      // A view under this ID of a class other than PhotoImageView fails this typed assignment with
      // ClassCastException instead of breaking out.
      PhotoImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new MediaItemImageBinding((RelativeLayout) rootView, photoIv, playBtn, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a name in the form package:id/photo_iv, so the message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
