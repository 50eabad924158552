/*
 * Gives typed access to a layout whose LinearLayout root holds one RecyclerView. Both inflate
 * overloads inflate the layout and delegate to bind, which finds the RecyclerView by id and wraps
 * it with the root. bind can also be applied to a view inflated elsewhere from the same layout.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryItemHomeClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView classifyRv;

  private StoryItemHomeClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView classifyRv) {
    this.rootView = rootView;
    this.classifyRv = classifyRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attachment is left to the addView
    // call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.story_item_home_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.classify_rv;
      // The view found under classify_rv must be a RecyclerView. If it is absent, control breaks
      // to the exception; if it has another type, the cast throws ClassCastException.
      RecyclerView classifyRv = ViewBindings.findChildViewById(rootView, id);
      if (classifyRv == null) {
        break missingId;
      }

      return new StoryItemHomeClassifyBinding((LinearLayout) rootView, classifyRv);
    }
    // classify_rv is the only id looked up, so any exception from here names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
