/*
 * Holds typed references to the views of the classzone_comment_dialog_fragment layout: a
 * LinearLayout root holding an EmoteEditText, two Buttons, an EmoteView and two TextViews. Both
 * inflate overloads end in bind, and a caller that already has the inflated view can call bind
 * directly. bind looks up all six children by id and hands them to the private constructor. Once
 * built the instance does not change, so callers read the public fields and show getRoot.
 */
package cn.dortanor.module.square.databinding;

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
import cn.dortanor.module.square.R;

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
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so the root can take layout parameters from it. Because
    // attachToRoot is false, inflate returns the layout root itself rather than the parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.classzone_comment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneCommentDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id naming the first
    // required view that was not found, and the views after it are never looked up.
    missingId: {
      id = R.id.bottom_ed;
      EmoteEditText bottomEd = ViewBindings.findChildViewById(rootView, id);
      if (bottomEd == null) {
        break missingId;
      }

      id = R.id.bottom_emote;
      Button bottomEmote = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmote == null) {
        break missingId;
      }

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

      // The cast succeeds only when the passed view is a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ClasszoneCommentDialogFragmentBinding((LinearLayout) rootView, bottomEd,
          bottomEmote, bottomEmoteview, bottomKeyboard, bottomSend, commentNumber);
    }
    // Reached only through a break. For example, if bottom_ed is found but bottom_emote is not, id
    // still holds R.id.bottom_emote, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
