/*
 * Wraps the form_skip_activity layout, whose root is a ConstraintLayout, and exposes only that
 * root because no child view is bound. inflate builds the layout, optionally adds it to a parent
 * and passes it to bind.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dortanor.module.form.R;

public final class FormSkipActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FormSkipActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSkipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSkipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_skip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSkipActivityBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard. Without it, casting
    // null succeeds and a holder whose getRoot returns null would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FormSkipActivityBinding((ConstraintLayout) rootView);
  }
}
