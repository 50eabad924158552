/*
 * Binds the dialog_media_select layout to typed fields. inflate builds the view tree; bind then
 * looks up the cancel button, divider, photo button and video button by id, and the constructor
 * stores them with the root. A missing view makes bind throw rather than return a partly filled
 * object.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;

/**
 * Holds the root LinearLayout of dialog_media_select with the photo, video and cancel buttons.
 */
public final class DialogMediaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView photoBtn;

  @NonNull
  public final TextView videoBtn;

  private DialogMediaSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull View divider, @NonNull TextView photoBtn, @NonNull TextView videoBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.photoBtn = photoBtn;
    this.videoBtn = videoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attachment happens only in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_media_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument inflate passes
      // false for this reason.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of this labeled block leaves id
    // naming the first missing view, which the error message then reports.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.photo_btn;
      TextView photoBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      id = R.id.video_btn;
      TextView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      // All four views were found; the cast requires the layout's root to be a LinearLayout.
      return new DialogMediaSelectBinding((LinearLayout) rootView, cancelBtn, divider, photoBtn,
          videoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
