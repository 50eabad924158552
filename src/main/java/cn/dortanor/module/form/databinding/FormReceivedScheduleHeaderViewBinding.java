/*
 * Holds the eight text views of the header shown over a received form's schedule, with a
 * LinearLayout as its root. Creation follows a fixed path: inflate loads
 * form_received_schedule_header_view, optionally adds it to a parent, then calls bind to resolve
 * every view by id. bind either returns a holder whose fields are all non-null or throws, naming
 * the first id it could not find, so callers never receive a partly bound header.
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

public final class FormReceivedScheduleHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filledDayTv;

  @NonNull
  public final TextView formEndTimeTv;

  @NonNull
  public final TextView formPubTimeTv;

  @NonNull
  public final TextView formPubUserTv;

  @NonNull
  public final TextView formStuNameTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unFillDayTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FormReceivedScheduleHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filledDayTv, @NonNull TextView formEndTimeTv,
      @NonNull TextView formPubTimeTv, @NonNull TextView formPubUserTv,
      @NonNull TextView formStuNameTv, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull TextView unFillDayTv) {
    this.rootView = rootView;
    this.filledDayTv = filledDayTv;
    this.formEndTimeTv = formEndTimeTv;
    this.formPubTimeTv = formPubTimeTv;
    this.formPubUserTv = formPubUserTv;
    this.formStuNameTv = formStuNameTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.unFillDayTv = unFillDayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReceivedScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no params from a container, and the caller attaches
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReceivedScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: if the inflater attached the row itself, it would return the
    // parent instead of the row, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.form_received_schedule_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReceivedScheduleHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order. For example, if sub_title_tv is absent, the five earlier views
    // are found, id is left at sub_title_tv, and title_tv and un_fill_day_tv are never searched.
    missingId: {
      id = R.id.filled_day_tv;
      TextView filledDayTv = ViewBindings.findChildViewById(rootView, id);
      if (filledDayTv == null) {
        break missingId;
      }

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

      id = R.id.form_pub_user_tv;
      TextView formPubUserTv = ViewBindings.findChildViewById(rootView, id);
      if (formPubUserTv == null) {
        break missingId;
      }

      id = R.id.form_stu_name_tv;
      TextView formStuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (formStuNameTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.un_fill_day_tv;
      TextView unFillDayTv = ViewBindings.findChildViewById(rootView, id);
      if (unFillDayTv == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a LinearLayout; any other type raises
      // ClassCastException here, after all lookups have passed.
      return new FormReceivedScheduleHeaderViewBinding((LinearLayout) rootView, filledDayTv,
          formEndTimeTv, formPubTimeTv, formPubUserTv, formStuNameTv, subTitleTv, titleTv,
          unFillDayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
