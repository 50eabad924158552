/*
 * Binds the chat_bottom_layout layout: an EditText, six ImageButtons, left and right LinearLayout
 * groups, and an EmoteView, all under a LinearLayout root. inflate builds the tree, and bind looks
 * up ten children by id one after another, throwing on the first missing id. bottomLayout is not
 * looked up; bind reuses the root itself for it. As a result, the bottomLayout field and getRoot
 * refer to the same object, and a change made through one is seen through the other.
 */
package cn.dortanor.module.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.emote.EmoteView;
import cn.dortanor.module.chat.R;

public final class ChatBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bEdit;

  @NonNull
  public final ImageButton bEmoteBtn;

  @NonNull
  public final ImageButton bKeyboardBtn;

  @NonNull
  public final ImageButton bKeyboardBtn2;

  @NonNull
  public final ImageButton bMenuBtn;

  @NonNull
  public final ImageButton bSendBtn;

  @NonNull
  public final ImageButton bVoiceBtn;

  /**
   * Holds the root view itself, not a child, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLeftLayout;

  @NonNull
  public final LinearLayout bottomRightLayout;

  @NonNull
  public final EmoteView emoteView;

  private ChatBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText bEdit,
      @NonNull ImageButton bEmoteBtn, @NonNull ImageButton bKeyboardBtn,
      @NonNull ImageButton bKeyboardBtn2, @NonNull ImageButton bMenuBtn,
      @NonNull ImageButton bSendBtn, @NonNull ImageButton bVoiceBtn,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout bottomLeftLayout,
      @NonNull LinearLayout bottomRightLayout, @NonNull EmoteView emoteView) {
    this.rootView = rootView;
    this.bEdit = bEdit;
    this.bEmoteBtn = bEmoteBtn;
    this.bKeyboardBtn = bKeyboardBtn;
    this.bKeyboardBtn2 = bKeyboardBtn2;
    this.bMenuBtn = bMenuBtn;
    this.bSendBtn = bSendBtn;
    this.bVoiceBtn = bVoiceBtn;
    this.bottomLayout = bottomLayout;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomRightLayout = bottomRightLayout;
    this.emoteView = emoteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. false makes inflate return the LinearLayout root, which
    // bind needs, and addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups follow field order. If b_edit is present but b_emote_btn is missing, id still holds
    // b_emote_btn when the break happens, and that id is reported.
    missingId: {
      id = R.id.b_edit;
      EditText bEdit = ViewBindings.findChildViewById(rootView, id);
      if (bEdit == null) {
        break missingId;
      }

      id = R.id.b_emote_btn;
      ImageButton bEmoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (bEmoteBtn == null) {
        break missingId;
      }

      id = R.id.b_keyboard_btn;
      ImageButton bKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (bKeyboardBtn == null) {
        break missingId;
      }

      id = R.id.b_keyboard_btn2;
      ImageButton bKeyboardBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (bKeyboardBtn2 == null) {
        break missingId;
      }

      id = R.id.b_menu_btn;
      ImageButton bMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (bMenuBtn == null) {
        break missingId;
      }

      id = R.id.b_send_btn;
      ImageButton bSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (bSendBtn == null) {
        break missingId;
      }

      id = R.id.b_voice_btn;
      ImageButton bVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (bVoiceBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found this way and
      // is reused directly. No id is assigned because this step never breaks out, and a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      // id is overwritten before this lookup, so a missing bottom_left_layout is reported under
      // its own id rather than b_voice_btn.
      id = R.id.bottom_left_layout;
      LinearLayout bottomLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.bottom_right_layout;
      LinearLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.emote_view;
      EmoteView emoteView = ViewBindings.findChildViewById(rootView, id);
      if (emoteView == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as bottomLayout.
      return new ChatBottomLayoutBinding((LinearLayout) rootView, bEdit, bEmoteBtn, bKeyboardBtn,
          bKeyboardBtn2, bMenuBtn, bSendBtn, bVoiceBtn, bottomLayout, bottomLeftLayout,
          bottomRightLayout, emoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
