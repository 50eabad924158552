/*
 * Wraps the tab item layout, whose single required child is a title TextView, and exposes that
 * child as a typed field. inflate builds the layout and passes its root to bind, and bind finds
 * the title or throws with its id's resource name.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryCallSleepTablayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storyCallSleepTablayoutTitle;

  private StoryCallSleepTablayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storyCallSleepTablayoutTitle) {
    this.rootView = rootView;
    this.storyCallSleepTablayoutTitle = storyCallSleepTablayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, so the root gets no container
   * LayoutParams.
   */
  @NonNull
  public static StoryCallSleepTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryCallSleepTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_call_sleep_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryCallSleepTablayoutItemBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check replaces the labeled block that the other
    // bindings use to carry the failing id out of several lookups.
    int id = R.id.story_call_sleep_tablayout_title;
    TextView storyCallSleepTablayoutTitle = ViewBindings.findChildViewById(rootView, id);
    if (storyCallSleepTablayoutTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException here, after the title was already found.
    return new StoryCallSleepTablayoutItemBinding((LinearLayout) rootView,
        storyCallSleepTablayoutTitle);
  }
}
