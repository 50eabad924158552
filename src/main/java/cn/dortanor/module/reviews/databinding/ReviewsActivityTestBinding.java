/*
 * Binds the layout reviews_activity_test, a LinearLayout root with two buttons. inflate creates
 * the view tree and hands its root to bind, which finds button and button2 below that root and
 * throws at once if either is absent.
 */
package cn.dortanor.module.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.reviews.R;

public final class ReviewsActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  private ReviewsActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Button button2) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so bind receives the new root rather
    // than parent; attaching this way needs a non-null parent.
    View root = inflater.inflate(R.layout.reviews_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing button. button is
    // checked first, so if both buttons are absent only button is reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ReviewsActivityTestBinding((LinearLayout) rootView, button, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
