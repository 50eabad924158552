/*
 * Binds the story_item_topic_list layout, whose LinearLayout root holds a plain View, a
 * RoundImageView and two TextViews. The inflate overloads build the view tree and pass it to bind.
 * bind fetches each of the four children once by id and stores them in final fields through the
 * private constructor. If any id is absent, bind stops at that id and throws a
 * NullPointerException carrying its resource name.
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

public final class StoryItemTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a plain View, so the lookup accepts a view of any class under
   * list_divider without a ClassCastException.
   */
  @NonNull
  public final View listDivider;

  @NonNull
  public final RoundImageView storyIcon;

  @NonNull
  public final TextView storyIntroduce;

  @NonNull
  public final TextView storyTitle;

  private StoryItemTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull View listDivider, @NonNull RoundImageView storyIcon,
      @NonNull TextView storyIntroduce, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.listDivider = listDivider;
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
  public static StoryItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so that bind receives the layout root, not the parent;
    // attaching happens through addView.
    View root = inflater.inflate(R.layout.story_item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemTopicListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.story_icon;
      RoundImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // four lookups succeed.
      return new StoryItemTopicListBinding((LinearLayout) rootView, listDivider, storyIcon,
          storyIntroduce, storyTitle);
    }
    // id still holds the value from the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
