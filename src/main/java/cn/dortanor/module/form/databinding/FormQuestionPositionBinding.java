/*
 * Binds the form_question_position layout, whose LinearLayout root holds four TextViews. The
 * inflate overloads inflate the layout and route its root through bind. bind looks up location_tv,
 * position_tv, question_tv and required_tv in that order and builds the holder only if all four
 * exist. Otherwise it throws a NullPointerException carrying the first missing ID's resource name.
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

public final class FormQuestionPositionBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TextView requiredTv;

  private FormQuestionPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationTv, @NonNull TextView positionTv, @NonNull TextView questionTv,
      @NonNull TextView requiredTv) {
    this.rootView = rootView;
    this.locationTv = locationTv;
    this.positionTv = positionTv;
    this.questionTv = questionTv;
    this.requiredTv = requiredTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormQuestionPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no layout parameters until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormQuestionPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout's root; attaching is handled separately below.
    View root = inflater.inflate(R.layout.form_question_position, parent, false);
    // Calls addView on parent, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormQuestionPositionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it pointing at the failing view's
    // ID.
    missingId: {
      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.required_tv;
      TextView requiredTv = ViewBindings.findChildViewById(rootView, id);
      if (requiredTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new FormQuestionPositionBinding((LinearLayout) rootView, locationTv, positionTv,
          questionTv, requiredTv);
    }
    // Example: if position_tv is missing, location_tv is found, the second lookup breaks, and the
    // message names position_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
