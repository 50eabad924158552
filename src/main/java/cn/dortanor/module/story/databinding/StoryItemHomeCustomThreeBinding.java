/*
 * Gives typed access to the views of the story_item_home_custom_three layout, a LinearLayout
 * holding a RoundImageView and a TextView, so callers reach them through final fields instead of
 * repeated lookups. Both inflate overloads load the layout and hand the root to bind, which finds
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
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

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemHomeCustomThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView storyIcon;

  @NonNull
  public final TextView storyTitle;

  /**
   * Private, so bind is the only route to an instance, and every field is non-null once one
   * exists.
   */
  private StoryItemHomeCustomThreeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView storyIcon, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyIcon = storyIcon;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeCustomThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeCustomThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout parameters from the parent without
    // being attached by the inflater; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.story_item_home_custom_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeCustomThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.story_icon;
      RoundImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // The cast holds only while the root view is a LinearLayout; any other root type makes a
      // ClassCastException escape from bind.
      return new StoryItemHomeCustomThreeBinding((LinearLayout) rootView, storyIcon, storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
