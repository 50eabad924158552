/*
 * Holds typed references to the num and title TextViews and the ratingbar inside the
 * qw_item_evaluation_header layout, whose root is a RelativeLayout. Callers either inflate the
 * layout, which hands the new tree to bind, or call bind on a tree that is already inflated. bind
 * looks up each child by ID and builds the binding only when all three are found. getRoot returns
 * the same root view that bind received.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwItemEvaluationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView num;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView title;

  private QwItemEvaluationHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView num,
      @NonNull RatingBar ratingbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.num = num;
    this.ratingbar = ratingbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemEvaluationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout_ attributes of the layout's root,
    // so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemEvaluationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching layout params and
    // still return the inflated root itself. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.qw_item_evaluation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemEvaluationHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QwItemEvaluationHeaderBinding((RelativeLayout) rootView, num, ratingbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
