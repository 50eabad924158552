/*
 * Binds the video history-message item layout to typed references. inflate builds
 * R.layout.classzone_item_hist_msg_video and hands its root to bind. bind resolves nine required
 * children, including the play button, video container and thumbnail, and passes them to the
 * private constructor. The object holds only these final references and has no behaviour beyond
 * exposing them and the root.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemHistMsgVideoBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; declared LinearLayout because bind casts the supplied
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentFull;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RoundImageView videoThumbHistIv;

  /**
   * Only bind calls this, after each lookup has been checked for null.
   */
  private ClasszoneItemHistMsgVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView contentFull,
      @NonNull LinearLayout contentLayout, @NonNull CircleImageView headerIv,
      @NonNull TextView name, @NonNull ImageButton playBtn, @NonNull TextView time,
      @NonNull RelativeLayout videoLayout, @NonNull RoundImageView videoThumbHistIv) {
    this.rootView = rootView;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.name = name;
    this.playBtn = playBtn;
    this.time = time;
    this.videoLayout = videoLayout;
    this.videoThumbHistIv = videoThumbHistIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemHistMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout parameters; the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemHistMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater size the root for that
    // parent. The view passed to bind is still the layout root, not the container.
    View root = inflater.inflate(R.layout.classzone_item_hist_msg_video, parent, false);
    // Attaching is done manually. Passing true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemHistMsgVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run content, content_full, content_layout, header_iv, name, play_btn, time,
    // video_layout, video_thumb_hist_iv. If play_btn is absent, id holds R.id.play_btn at the
    // break, and time and the later views are not searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_full;
      TextView contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb_hist_iv;
      RoundImageView videoThumbHistIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbHistIv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new ClasszoneItemHistMsgVideoBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, name, playBtn, time, videoLayout, videoThumbHistIv);
    }
    // getResourceName maps the int ID to its package:type/entry name, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
