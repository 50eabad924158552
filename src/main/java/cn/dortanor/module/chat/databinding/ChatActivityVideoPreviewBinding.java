/*
 * Wraps the chat_activity_video_preview layout, whose root is a RelativeLayout. It exposes an
 * IjkVideoView player, a title bar, and a bottom LinearLayout with two text buttons. inflate
 * creates the view tree, and bind pulls each of the five children out by id before the private
 * constructor stores them. Because the root type differs from the LinearLayout-rooted bindings,
 * getRoot returns RelativeLayout and bind casts to that type.
 */
package cn.dortanor.module.chat.databinding;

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

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.chat.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public final class ChatActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final TitleView titleView;

  private ChatActivityVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancleBtn, @NonNull TextView doneBtn,
      @NonNull IjkVideoView ijkVideoView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancleBtn = cancleBtn;
    this.doneBtn = doneBtn;
    this.ijkVideoView = ijkVideoView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and false keeps the RelativeLayout root as the
    // return value; addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.chat_activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order bottom_layout, cancle_btn, done_btn, ijkVideoView, title_view. The
    // id variable keeps the one being tried, so a missing done_btn after two found views reports
    // done_btn.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.ijkVideoView;
      IjkVideoView ijkVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ijkVideoView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to stay a RelativeLayout; a change to another root type
      // throws ClassCastException here.
      return new ChatActivityVideoPreviewBinding((RelativeLayout) rootView, bottomLayout, cancleBtn,
          doneBtn, ijkVideoView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
