/*
 * Binds the video playback screen: an IjkVideoView player, a title bar RelativeLayout, back and
 * save TextViews, and a download ImageButton, all under a RelativeLayout root. Inflating delegates
 * to bind, which finds the five ids one by one in a set order. Any absent id ends the lookup and
 * raises a NullPointerException carrying that id's resource name, so every field of a returned
 * binding is non-null.
 */
package cn.dortanor.module.classalbum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.classalbum.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 精彩视频 - 播放
 */
public final class AlbumWonderfulVideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final ImageButton downImg;

  /**
   * The player view is only looked up here; starting, pausing or releasing it is left to the code
   * that holds the binding.
   */
  @NonNull
  public final IjkVideoView player;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private AlbumWonderfulVideoPlayActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backBtn, @NonNull ImageButton downImg, @NonNull IjkVideoView player,
      @NonNull TextView saveBtn, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.downImg = downImg;
    this.player = player;
    this.saveBtn = saveBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumWonderfulVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumWonderfulVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the screen's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.album_wonderful_video_play_activity, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; with attachToParent true and parent null, it throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumWonderfulVideoPlayActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is back_btn, down_img, player, save_btn, title_layout. For example, a layout lacking
      // both player and save_btn reports player.
      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.down_img;
      ImageButton downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.player;
      IjkVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root passed in is not a RelativeLayout, even if all
      // ids resolve.
      return new AlbumWonderfulVideoPlayActivityBinding((RelativeLayout) rootView, backBtn, downImg,
          player, saveBtn, titleLayout);
    }
    // getResourceName turns the saved numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
