/*
 * Holds the form_question_qa layout's LinearLayout root along with an EditText, two TextViews and
 * a LinearLayout. Either inflate overload inflates the layout and then calls bind. bind searches
 * the four IDs in a fixed order and returns a holder whose fields are all non-null, or throws a
 * NullPointerException naming the first ID it failed to find.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormQuestionQaBinding implements ViewBinding {
  /**
   * Only reachable via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final LinearLayout requiredLy;

  private FormQuestionQaBinding(@NonNull LinearLayout rootView, @NonNull EditText answerEdt,
      @NonNull TextView countTv, @NonNull TextView questionTv, @NonNull LinearLayout requiredLy) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.countTv = countTv;
    this.questionTv = questionTv;
    this.requiredLy = requiredLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.form_question_qa, parent, false);
    // A null parent together with true here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionQaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so the code after the block can report exactly which view
    // was missing.
    missingId: {
      id = R.id.answer_edt;
      // The generic result is cast to EditText on assignment; if answer_edt is some other view
      // class, this throws ClassCastException.
      EditText answerEdt = ViewBindings.findChildViewById(rootView, id);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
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

      return new FormQuestionQaBinding((LinearLayout) rootView, answerEdt, countTv, questionTv,
          requiredLy);
    }
    // Example: if count_tv is missing, answer_edt is found, the second check breaks, and
    // count_tv's resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
