/*
 * Binds the story_item_title layout, a LinearLayout root with one RelativeLayout and two TextViews
 * below it. bind finds each view once by id, and the views are kept in final fields. Both inflate
 * overloads inflate the layout and then call bind. bind throws a NullPointerException naming the
 * first of the three ids it cannot find.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleRightMore;

  private StoryItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleRightMore) {
    this.rootView = rootView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleRightMore = titleRightMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. The parent only supplies
    // LayoutParams until addView attaches the root below.
    View root = inflater.inflate(R.layout.story_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is title, title_layout, title_right_more. If title is absent, the id reported is
    // R.id.title no matter what else is absent.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_right_more;
      TextView titleRightMore = ViewBindings.findChildViewById(rootView, id);
      if (titleRightMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException once the
      // three lookups have passed.
      return new StoryItemTitleBinding((LinearLayout) rootView, title, titleLayout, titleRightMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
