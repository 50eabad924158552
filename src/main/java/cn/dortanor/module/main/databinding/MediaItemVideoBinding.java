/*
 * Binds the media_item_video layout, exposing its play button and IjkVideoView player as non-null
 * fields under a RelativeLayout root. inflate creates the tree and hands it to bind. bind checks
 * the play button first and then the player, and throws on the first one not found.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public final class MediaItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final IjkVideoView player;

  private MediaItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton playBtn,
      @NonNull IjkVideoView player) {
    this.rootView = rootView;
    this.playBtn = playBtn;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; addView below attaches the view
    // when requested.
    View root = inflater.inflate(R.layout.media_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: play_btn is checked
      // before player.
      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.player;
      // A player view of the wrong class throws ClassCastException at this assignment rather than
      // being reported as missing.
      IjkVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new MediaItemVideoBinding((RelativeLayout) rootView, playBtn, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
