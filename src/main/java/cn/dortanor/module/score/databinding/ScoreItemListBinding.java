/*
 * Binds score_item_list, a layout with a RelativeLayout root and four required TextViews: name,
 * person_num, time and type_tv. Unlike the other bindings here, its root type is RelativeLayout,
 * and so are getRoot's return type and the cast in bind. Both inflate overloads end in bind, which
 * either fills every field or throws naming the first missing view.
 */
package cn.dortanor.module.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.score.R;

public final class ScoreItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView personNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView typeTv;

  private ScoreItemListBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView personNum, @NonNull TextView time, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.name = name;
    this.personNum = personNum;
    this.time = time;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; the root is added to it by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.score_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreItemListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup and breaks on null, so the search stops at the first
    // missing view. With name and person_num present but time absent, id ends as R.id.time.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.person_num;
      TextView personNum = ViewBindings.findChildViewById(rootView, id);
      if (personNum == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is anything other than a
      // RelativeLayout.
      return new ScoreItemListBinding((RelativeLayout) rootView, name, personNum, time, typeTv);
    }
    // Converts the numeric id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
