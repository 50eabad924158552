/*
 * Binds the story_layout_topic_header layout, a LinearLayout root that holds a LoadImageView and a
 * TextView. bind looks each one up once by id and keeps it in a final field. Both inflate methods
 * create the view tree and call bind, which throws a NullPointerException naming the first id it
 * cannot find.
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

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.story.R;

public final class StoryLayoutTopicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView storyIcon;

  @NonNull
  public final TextView storyIntroduce;

  private StoryLayoutTopicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView storyIcon, @NonNull TextView storyIntroduce) {
    this.rootView = rootView;
    this.storyIcon = storyIcon;
    this.storyIntroduce = storyIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryLayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryLayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root that bind needs; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.story_layout_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryLayoutTopicHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.story_icon;
      // The lookup result is cast to LoadImageView on assignment, so a story_icon view of another
      // class throws ClassCastException before reaching the null check.
      LoadImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

      id = R.id.story_introduce;
      TextView storyIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (storyIntroduce == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout, which can happen only
      // after both lookups succeed.
      return new StoryLayoutTopicHeaderBinding((LinearLayout) rootView, storyIcon, storyIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
