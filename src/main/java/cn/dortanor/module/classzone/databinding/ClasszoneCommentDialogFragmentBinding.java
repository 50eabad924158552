/*
 * Binds the classzone_comment_dialog_fragment layout: a LinearLayout root that holds an
 * EmoteEditText, two Buttons, an EmoteView and two TextViews. The inflate overloads inflate the
 * layout and pass it to bind. bind resolves the six children in a fixed order and builds the
 * binding through the private constructor only when all six are found. If one is absent, bind
 * throws a NullPointerException naming that id, so a caller never receives a binding with a null
 * field.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.emote.EmoteEditText;
import cn.dortanor.commonlib.view.emote.EmoteView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneCommentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmoteEditText bottomEd;

  @NonNull
  public final Button bottomEmote;

  @NonNull
  public final EmoteView bottomEmoteview;

  @NonNull
  public final Button bottomKeyboard;

  @NonNull
  public final TextView bottomSend;

  @NonNull
  public final TextView commentNumber;

  private ClasszoneCommentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmoteEditText bottomEd, @NonNull Button bottomEmote,
      @NonNull EmoteView bottomEmoteview, @NonNull Button bottomKeyboard,
      @NonNull TextView bottomSend, @NonNull TextView commentNumber) {
    this.rootView = rootView;
    this.bottomEd = bottomEd;
    this.bottomEmote = bottomEmote;
    this.bottomEmoteview = bottomEmoteview;
    this.bottomKeyboard = bottomKeyboard;
    this.bottomSend = bottomSend;
    this.commentNumber = commentNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
    // params; the caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because the
    // addView below does the attaching. parent is used here only to shape layout params.
    View root = inflater.inflate(R.layout.classzone_comment_dialog_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneCommentDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_ed;
      // findChildViewById takes its result type from this assignment. If a view with this id
      // exists but is not an EmoteEditText, the implicit cast throws ClassCastException instead of
      // breaking out.
      EmoteEditText bottomEd = ViewBindings.findChildViewById(rootView, id);
      if (bottomEd == null) {
        break missingId;
      }

      id = R.id.bottom_emote;
      Button bottomEmote = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmote == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so at any break id names the first child
      // missing in this order. If bottom_emoteview is absent, the message names it, and
      // bottom_keyboard, bottom_send and comment_number are never checked.
      id = R.id.bottom_emoteview;
      EmoteView bottomEmoteview = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmoteview == null) {
        break missingId;
      }

      id = R.id.bottom_keyboard;
      Button bottomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bottomKeyboard == null) {
        break missingId;
      }

      id = R.id.bottom_send;
      TextView bottomSend = ViewBindings.findChildViewById(rootView, id);
      if (bottomSend == null) {
        break missingId;
      }

      id = R.id.comment_number;
      TextView commentNumber = ViewBindings.findChildViewById(rootView, id);
      if (commentNumber == null) {
        break missingId;
      }

      return new ClasszoneCommentDialogFragmentBinding((LinearLayout) rootView, bottomEd,
          bottomEmote, bottomEmoteview, bottomKeyboard, bottomSend, commentNumber);
    }
    // Reached only through a break. getResourceName gives the failed id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
