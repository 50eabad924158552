/*
 * Binds the attendance_error_submit_activity layout to typed fields: a TextView and a
 * RoundImageView, an EditText, three RadioButtons, a clickable TextView and a TitleView, all below
 * a LinearLayout root. Both inflate overloads pass the inflated root to bind. bind checks the ten
 * ids one by one and constructs the binding only if all are present; otherwise it throws an
 * exception naming the first id it could not find.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class AttendanceErrorSubmitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendTimeTv;

  /**
   * Typed as EditText, so callers can read its text without casting.
   */
  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RadioButton errorCb1;

  @NonNull
  public final RadioButton errorCb2;

  @NonNull
  public final RadioButton errorCb3;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RoundImageView imageIv;

  @NonNull
  public final TextView stuNameTv;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * Stores the ten checked views; no lookup or validation happens here.
   */
  private AttendanceErrorSubmitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendTimeTv, @NonNull EditText contentEd, @NonNull RadioButton errorCb1,
      @NonNull RadioButton errorCb2, @NonNull RadioButton errorCb3, @NonNull TextView errorTitle,
      @NonNull RoundImageView imageIv, @NonNull TextView stuNameTv, @NonNull TextView submitBtn,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.attendTimeTv = attendTimeTv;
    this.contentEd = contentEd;
    this.errorCb1 = errorCb1;
    this.errorCb2 = errorCb2;
    this.errorCb3 = errorCb3;
    this.errorTitle = errorTitle;
    this.imageIv = imageIv;
    this.stuNameTv = stuNameTv;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceErrorSubmitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout params stay unresolved
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceErrorSubmitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens in the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.attendance_error_submit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceErrorSubmitActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.attend_time_tv;
      TextView attendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (attendTimeTv == null) {
        break missingId;
      }

      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      // Each of the three RadioButtons has its own id and is checked separately; a layout lacking
      // any one of them fails bind.
      id = R.id.error_cb_1;
      RadioButton errorCb1 = ViewBindings.findChildViewById(rootView, id);
      if (errorCb1 == null) {
        break missingId;
      }

      id = R.id.error_cb_2;
      RadioButton errorCb2 = ViewBindings.findChildViewById(rootView, id);
      if (errorCb2 == null) {
        break missingId;
      }

      id = R.id.error_cb_3;
      RadioButton errorCb3 = ViewBindings.findChildViewById(rootView, id);
      if (errorCb3 == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.image_iv;
      RoundImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views; the cast then requires the
      // root to be a LinearLayout.
      return new AttendanceErrorSubmitActivityBinding((LinearLayout) rootView, attendTimeTv,
          contentEd, errorCb1, errorCb2, errorCb3, errorTitle, imageIv, stuNameTv, submitBtn,
          titleView);
    }
    // Example: if attend_time_tv and content_ed are found but error_cb_1 is missing, id is
    // R.id.error_cb_1 here, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
