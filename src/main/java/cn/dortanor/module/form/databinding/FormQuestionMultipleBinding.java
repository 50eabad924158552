/*
 * Wraps the form_question_multiple layout, a LinearLayout root with two LinearLayout children and
 * one TextView, exposed as public final fields. Either inflate overload inflates the layout and
 * calls bind. bind checks the three IDs in order and either builds the holder or throws with the
 * resource name of the first missing one.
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

public final class FormQuestionMultipleBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formOptionLy;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final LinearLayout requiredLy;

  private FormQuestionMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formOptionLy, @NonNull TextView questionTv,
      @NonNull LinearLayout requiredLy) {
    this.rootView = rootView;
    this.formOptionLy = formOptionLy;
    this.questionTv = questionTv;
    this.requiredLy = requiredLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, and the
    // attach step below covers the true case.
    View root = inflater.inflate(R.layout.form_question_multiple, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionMultipleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the error path below knows which view was missing.
    missingId: {
      id = R.id.form_option_ly;
      LinearLayout formOptionLy = ViewBindings.findChildViewById(rootView, id);
      if (formOptionLy == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.required_ly;
      LinearLayout requiredLy = ViewBindings.findChildViewById(rootView, id);
      if (requiredLy == null) {
        break missingId;
      }

      // Example: with form_option_ly and question_tv present but required_ly missing, the third
      // check breaks and the message names required_ly.
      return new FormQuestionMultipleBinding((LinearLayout) rootView, formOptionLy, questionTv,
          requiredLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
