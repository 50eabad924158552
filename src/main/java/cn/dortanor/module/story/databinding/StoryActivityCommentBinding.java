/*
 * Gives typed access to the story_activity_comment layout: a RelativeLayout root holding a
 * RecyclerView, a TitleView and a bottom LinearLayout. Around them sit an EmoteEditText, emote and
 * keyboard buttons, an EmoteView and a send TextView. bind finds eight children by id and also
 * exposes the root itself a second time as contentSquareMsgInfo. inflate builds the tree and
 * routes through bind, and any missing child stops binding with a NullPointerException naming it.
 */
package cn.dortanor.module.story.databinding;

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
import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code story_activity_comment.xml} layout file.
 */
public final class StoryActivityCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EmoteEditText contentEd;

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

  private StoryActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EmoteEditText contentEd,
      @NonNull RelativeLayout contentSquareMsgInfo, @NonNull Button emoteBtn,
      @NonNull EmoteView emoteView, @NonNull Button keyboardBtn,
      @NonNull RecyclerView recycleView, @NonNull TextView sendBtn,
      @NonNull TitleView titleView) {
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
  public static StoryActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and adding the view afterwards keeps the return value
    // the layout's own root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.story_activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so breaking out leaves the failing
    // one for the message. The first missing view in this order is the one reported.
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

      // contentSquareMsgInfo is not searched for: it is the root view itself cast to
      // RelativeLayout, so it and getRoot return the same object and no missing-view check applies
      // to it. A view that is not a RelativeLayout fails here with ClassCastException, before the
      // remaining lookups run.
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

      // The send control is bound as a TextView; a view with this id of another type would fail
      // the implicit cast with ClassCastException.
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

      return new StoryActivityCommentBinding((RelativeLayout) rootView, bottomLayout, contentEd,
          contentSquareMsgInfo, emoteBtn, emoteView, keyboardBtn, recycleView, sendBtn, titleView);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
