/*
 * Wraps the weke_activity_comment layout, whose root is a RelativeLayout, and gives typed access
 * to nine views below it. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required id and either returns a filled binding or throws with the name of
 * the first id it could not find. contentSquareMsgInfo is not looked up: it is the root itself, so
 * it is the same object that getRoot() returns.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.emote.EmoteEditText;
import cn.dortanor.commonlib.view.emote.EmoteView;
import cn.dortanor.module.weke.R;

public final class WekeActivityCommentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(); it holds the same object as
   * contentSquareMsgInfo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EmoteEditText contentEd;

  /**
   * Set in bind from the root view itself rather than found by id, so no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout contentSquareMsgInfo;

  @NonNull
  public final Button emoteBtn;

  @NonNull
  public final EmoteView emoteView;

  @NonNull
  public final Button keyboardBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private WekeActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EmoteEditText contentEd,
      @NonNull RelativeLayout contentSquareMsgInfo, @NonNull Button emoteBtn,
      @NonNull EmoteView emoteView, @NonNull Button keyboardBtn,
      @NonNull RecyclerView recycleView, @NonNull TextView sendBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentEd = contentEd;
    this.contentSquareMsgInfo = contentSquareMsgInfo;
    this.emoteBtn = emoteBtn;
    this.emoteView = emoteView;
    this.keyboardBtn = keyboardBtn;
    this.recycleView = recycleView;
    this.sendBtn = sendBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. false keeps the
    // view detached, so the call returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.weke_activity_comment, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeActivityCommentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed; the code after the block turns that id into the error message.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_ed;
      EmoteEditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      // Casting the root here means a root of any other type fails with ClassCastException before
      // the remaining lookups run.
      RelativeLayout contentSquareMsgInfo = (RelativeLayout) rootView;

      id = R.id.emote_btn;
      Button emoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (emoteBtn == null) {
        break missingId;
      }

      id = R.id.emote_view;
      EmoteView emoteView = ViewBindings.findChildViewById(rootView, id);
      if (emoteView == null) {
        break missingId;
      }

      id = R.id.keyboard_btn;
      Button keyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      return new WekeActivityCommentBinding((RelativeLayout) rootView, bottomLayout, contentEd,
          contentSquareMsgInfo, emoteBtn, emoteView, keyboardBtn, recycleView, sendBtn, titleView);
    }
    // Reached only through a break. For example, if content_ed is absent, bottom_layout was
    // already found, id holds R.id.content_ed, and getResourceName yields a package:id/content_ed
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
