/*
 * Gives typed access to the views of the dialog_story_play_network layout: a RelativeLayout root
 * with a close button, a body LinearLayout, cancel and done buttons and two text views. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id and
 * returns an instance only when all six exist. Callers that already hold an inflated view may call
 * bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code dialog_story_play_network.xml} layout file.
 */
public final class DialogStoryPlayNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private DialogStoryPlayNetworkBinding(@NonNull RelativeLayout rootView, @NonNull Button closeBtn,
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
  public static DialogStoryPlayNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryPlayNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params while still
    // returning the layout's own root instead of parent. Attaching is then done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_story_play_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryPlayNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to one shared exit. id is assigned
    // before each search, so after a break it still names the view that came back null. Only the
    // first missing view in this order is reported.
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

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new DialogStoryPlayNetworkBinding((RelativeLayout) rootView, closeBtn,
          normalDialogBody, normalDialogCancel, normalDialogDone, normalDialogText, titleTv);
    }
    // Converts the numeric id to its package:type/entry resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
