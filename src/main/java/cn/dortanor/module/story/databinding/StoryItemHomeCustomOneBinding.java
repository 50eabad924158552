/*
 * Gives typed access to a layout whose LinearLayout root holds a RoundImageView and two TextViews.
 * Either inflate overload inflates the layout and passes it to bind. bind looks up the icon, the
 * introduction text and the title in that order, and builds the holder only when all three exist;
 * otherwise it throws, naming the first id missing. The icon and title ids match those used by
 * StoryItemHomeCustomFourBinding, and this layout adds the introduction view.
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

public final class StoryItemHomeCustomOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView storyIcon;

  @NonNull
  public final TextView storyIntroduce;

  @NonNull
  public final TextView storyTitle;

  /**
   * The two TextView parameters share a type, so their order must match the call in bind; a swap
   * would compile but put the wrong text in each field.
   */
  private StoryItemHomeCustomOneBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView storyIcon, @NonNull TextView storyIntroduce,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyIcon = storyIcon;
    this.storyIntroduce = storyIntroduce;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeCustomOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeCustomOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so the parent only supplies layout parameters; the conditional addView
    // below attaches the root.
    View root = inflater.inflate(R.layout.story_item_home_custom_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeCustomOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.story_icon;
      RoundImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

      // Reached only after story_icon was found. If story_introduce is missing, id now names it
      // and the block breaks before story_title is looked up.
      id = R.id.story_introduce;
      TextView storyIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (storyIntroduce == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // after all three lookups succeed.
      return new StoryItemHomeCustomOneBinding((LinearLayout) rootView, storyIcon, storyIntroduce,
          storyTitle);
    }
    // Reached only through a break, with id holding the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
