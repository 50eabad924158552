/*
 * Binds dialog_network_play to typed fields under a RelativeLayout root: a close button, title
 * text, a body container, message text, and cancel and confirm buttons. inflate creates the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and passes all six to
 * the private constructor. Any absent child stops the lookup and makes bind throw.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;

/**
 * Holds the root RelativeLayout of dialog_network_play with its body, texts and buttons.
 */
public final class DialogNetworkPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, it is final and set once by the constructor, so a binding
   * never mixes views from different inflations.
   */
  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LinearLayout normalDialogBody;

  @NonNull
  public final Button normalDialogCancel;

  @NonNull
  public final Button normalDialogDone;

  @NonNull
  public final TextView normalDialogText;

  @NonNull
  public final TextView titleTv;

  private DialogNetworkPlayBinding(@NonNull RelativeLayout rootView, @NonNull Button closeBtn,
      @NonNull LinearLayout normalDialogBody, @NonNull Button normalDialogCancel,
      @NonNull Button normalDialogDone, @NonNull TextView normalDialogText,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.normalDialogBody = normalDialogBody;
    this.normalDialogCancel = normalDialogCancel;
    this.normalDialogDone = normalDialogDone;
    this.normalDialogText = normalDialogText;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout parameters;
    // attachment is left to the addView that follows.
    View root = inflater.inflate(R.layout.dialog_network_play, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the single-argument inflate
      // passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break out of this block leaves it naming the
    // first view not found. The lookup order is close_btn, normal_dialog_body,
    // normal_dialog_cancel, normal_dialog_done, normal_dialog_text, title_tv.
    missingId: {
      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.normal_dialog_body;
      LinearLayout normalDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (normalDialogBody == null) {
        break missingId;
      }

      id = R.id.normal_dialog_cancel;
      Button normalDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (normalDialogCancel == null) {
        break missingId;
      }

      id = R.id.normal_dialog_done;
      Button normalDialogDone = ViewBindings.findChildViewById(rootView, id);
      if (normalDialogDone == null) {
        break missingId;
      }

      id = R.id.normal_dialog_text;
      TextView normalDialogText = ViewBindings.findChildViewById(rootView, id);
      if (normalDialogText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogNetworkPlayBinding((RelativeLayout) rootView, closeBtn, normalDialogBody,
          normalDialogCancel, normalDialogDone, normalDialogText, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
