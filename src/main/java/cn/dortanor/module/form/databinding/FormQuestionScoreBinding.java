/*
 * Wraps the form_question_score layout: a LinearLayout root with a TextView, a RatingBar and a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds the
 * three children in order and either constructs the holder or throws with the resource name of the
 * first missing ID.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormQuestionScoreBinding implements ViewBinding {
  /**
   * Private root, returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout requiredLy;

  private FormQuestionScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTv,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout requiredLy) {
    this.rootView = rootView;
    this.questionTv = questionTv;
    this.ratingBar = ratingBar;
    this.requiredLy = requiredLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.form_question_score, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionScoreBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // Assigned as RatingBar, so the rating_bar entry must be a RatingBar or a subclass of it.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.required_ly;
      LinearLayout requiredLy = ViewBindings.findChildViewById(rootView, id);
      if (requiredLy == null) {
        break missingId;
      }

      return new FormQuestionScoreBinding((LinearLayout) rootView, questionTv, ratingBar,
          requiredLy);
    }
    // Example: if rating_bar is missing, question_tv is found first, so the message names
    // rating_bar and required_ly is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
