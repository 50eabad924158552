/*
 * Gives typed access to a home-screen section layout with a LinearLayout root, holding two
 * RelativeLayouts, four TextViews and a RecyclerView. Both inflate overloads inflate the layout
 * and feed it to bind. bind looks up the seven children by id in a fixed order and stops at the
 * first one missing. The holder is built only when all seven are found, with the root cast to
 * LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryItemHomeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likeMore;

  @NonNull
  public final TextView likeSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleRightMore;

  /**
   * Arguments are positional and several share the TextView type, so the order here must stay in
   * step with the constructor call in bind; a swap would compile but bind the wrong text views.
   */
  private StoryItemHomeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout likeLayout, @NonNull TextView likeMore,
      @NonNull TextView likeSetting, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleRightMore) {
    this.rootView = rootView;
    this.likeLayout = likeLayout;
    this.likeMore = likeMore;
    this.likeSetting = likeSetting;
    this.recyclerView = recyclerView;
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
  public static StoryItemHomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while still deriving layout parameters from
    // the parent; the conditional addView below attaches it.
    View root = inflater.inflate(R.layout.story_item_home_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, each setting id first. If like_layout is present but like_more is
    // absent, the block breaks after the second lookup and the message names like_more.
    missingId: {
      id = R.id.like_layout;
      RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_more;
      TextView likeMore = ViewBindings.findChildViewById(rootView, id);
      if (likeMore == null) {
        break missingId;
      }

      id = R.id.like_setting;
      TextView likeSetting = ViewBindings.findChildViewById(rootView, id);
      if (likeSetting == null) {
        break missingId;
      }

      // A RecyclerView is required under recycler_view. If the view there has another type, the
      // cast throws ClassCastException instead of the missing-view exception.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      return new StoryItemHomeCustomBinding((LinearLayout) rootView, likeLayout, likeMore,
          likeSetting, recyclerView, title, titleLayout, titleRightMore);
    }
    // Only a break reaches this point, so id is the lookup that failed and the message names its
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
