/*
 * Binds the qw_item_consult_header layout to an EditText and a Button held next to the
 * LinearLayout root. inflate creates the views and bind finds them by id; reading the text or
 * handling taps on submitBtn is left to callers, as this class attaches no listeners.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwItemConsultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText headerEd;

  @NonNull
  public final Button submitBtn;

  private QwItemConsultHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText headerEd,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.headerEd = headerEd;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemConsultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemConsultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.qw_item_consult_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemConsultHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can report which view was missing.
      id = R.id.header_ed;
      EditText headerEd = ViewBindings.findChildViewById(rootView, id);
      if (headerEd == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // Reached only when headerEd was found; a missing Button ends the block with id set to
      // submit_btn.
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new QwItemConsultHeaderBinding((LinearLayout) rootView, headerEd, submitBtn);
    }
    // Only a break gets here; getResourceName turns the failed id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
