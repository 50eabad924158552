/*
 * Gives typed access to a layout whose LinearLayout root holds a RoundImageView and a TextView.
 * Both inflate overloads inflate the layout and delegate to bind, which finds the image and then
 * the title by id. bind builds the holder only when both are present, and otherwise throws naming
 * the first one missing. The ids story_icon and story_title are the same ones
 * StoryItemHomeCustomOneBinding looks up.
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

public final class StoryItemHomeCustomFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView storyIcon;

  @NonNull
  public final TextView storyTitle;

  private StoryItemHomeCustomFourBinding(@NonNull LinearLayout rootView,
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
  public static StoryItemHomeCustomFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeCustomFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment happens separately below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.story_item_home_custom_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeCustomFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first: if both views are absent, the exception names story_icon because the block
      // breaks before story_title is tried.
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

      // The holder takes the root only as a LinearLayout; any other root type throws
      // ClassCastException once both lookups have passed.
      return new StoryItemHomeCustomFourBinding((LinearLayout) rootView, storyIcon, storyTitle);
    }
    // id holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
