/*
 * Binds the form_question_single layout, a LinearLayout root containing a TextView, a RadioGroup
 * and a LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the three children by ID in order and returns the holder only if all three are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormQuestionSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot; not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout requiredLy;

  private FormQuestionSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTv,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout requiredLy) {
    this.rootView = rootView;
    this.questionTv = questionTv;
    this.radioGroup = radioGroup;
    this.requiredLy = requiredLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the result is the inflated root; the attach step below handles a true
    // flag.
    View root = inflater.inflate(R.layout.form_question_single, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is refreshed before every search, so leaving the block early always reports the view that
    // failed.
    missingId: {
      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // This layout's ID is radioGroup, so renaming the entry in the layout also changes this R.id
      // reference.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.required_ly;
      LinearLayout requiredLy = ViewBindings.findChildViewById(rootView, id);
      if (requiredLy == null) {
        break missingId;
      }

      return new FormQuestionSingleBinding((LinearLayout) rootView, questionTv, radioGroup,
          requiredLy);
    }
    // Example: if radioGroup is absent, question_tv is found, the second check breaks, and the
    // message carries radioGroup's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
