/*
 * Holds direct references to the six text views of one received-form list row, whose root is a
 * LinearLayout. A caller either inflates the form_received_item layout through one of the two
 * inflate methods or passes an already inflated row to bind. Both paths end in bind, which looks
 * up each view by id and builds the holder only when all six are found. getRoot returns the row
 * for use as an item view.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormReceivedItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formEndTimeTv;

  @NonNull
  public final TextView formPubTimeTv;

  @NonNull
  public final TextView formStuNameTv;

  @NonNull
  public final TextView formSubmitStatusTv;

  @NonNull
  public final TextView formTitleTv;

  @NonNull
  public final TextView formUsernameTv;

  private FormReceivedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView formEndTimeTv,
      @NonNull TextView formPubTimeTv, @NonNull TextView formStuNameTv,
      @NonNull TextView formSubmitStatusTv, @NonNull TextView formTitleTv,
      @NonNull TextView formUsernameTv) {
    this.rootView = rootView;
    this.formEndTimeTv = formEndTimeTv;
    this.formPubTimeTv = formPubTimeTv;
    this.formStuNameTv = formStuNameTv;
    this.formSubmitStatusTv = formSubmitStatusTv;
    this.formTitleTv = formTitleTv;
    this.formUsernameTv = formUsernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.form_received_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReceivedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the first missing view, and later lookups are skipped.
    missingId: {
      id = R.id.form_end_time_tv;
      TextView formEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (formEndTimeTv == null) {
        break missingId;
      }

      id = R.id.form_pub_time_tv;
      TextView formPubTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (formPubTimeTv == null) {
        break missingId;
      }

      id = R.id.form_stu_name_tv;
      TextView formStuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (formStuNameTv == null) {
        break missingId;
      }

      id = R.id.form_submit_status_tv;
      TextView formSubmitStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitStatusTv == null) {
        break missingId;
      }

      id = R.id.form_title_tv;
      TextView formTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (formTitleTv == null) {
        break missingId;
      }

      id = R.id.form_username_tv;
      TextView formUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (formUsernameTv == null) {
        break missingId;
      }

      return new FormReceivedItemBinding((LinearLayout) rootView, formEndTimeTv, formPubTimeTv,
          formStuNameTv, formSubmitStatusTv, formTitleTv, formUsernameTv);
    }
    // Turns the id into its resource name for the message. For example, a row lacking
    // form_title_tv fails here naming that id instead of returning a half-filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
