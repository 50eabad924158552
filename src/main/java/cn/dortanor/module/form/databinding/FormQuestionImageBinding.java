/*
 * Binds the form_question_image layout, a LinearLayout root holding two TextViews and a
 * RecyclerView. The inflate overloads inflate the layout and pass its root to bind, which finds
 * the three children by ID in a fixed order. bind returns the filled holder, or throws a
 * NullPointerException that names the first ID it could not find.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormQuestionImageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; there is no separate public field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView requiredTv;

  private FormQuestionImageBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView requiredTv) {
    this.rootView = rootView;
    this.questionTv = questionTv;
    this.recyclerView = recyclerView;
    this.requiredTv = requiredTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs.
    View root = inflater.inflate(R.layout.form_question_image, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionImageBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the ID whose lookup just returned null.
    missingId: {
      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigned as RecyclerView, so the recycler_view entry must be that class or a subclass of
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.required_tv;
      TextView requiredTv = ViewBindings.findChildViewById(rootView, id);
      if (requiredTv == null) {
        break missingId;
      }

      // Example: if recycler_view is absent, the question_tv lookup succeeds, the second check
      // breaks, and required_tv is never searched.
      return new FormQuestionImageBinding((LinearLayout) rootView, questionTv, recyclerView,
          requiredTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
