/*
 * Gives typed access to a list row with a LinearLayout root holding an image button, two icon and
 * text pairs, a plain View, a RoundImageView and a title TextView. Both inflate overloads inflate
 * the layout and hand it to bind, which looks up the eight children by id in a fixed order. The
 * holder is built only if every lookup succeeds; otherwise bind throws and names the first missing
 * id. The root object is kept twice: as the private root returned by getRoot, and as the public
 * rootView field.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemCollectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton downBtn;

  @NonNull
  public final ImageView listenerNumberImage;

  @NonNull
  public final TextView listenerNumberTv;

  /**
   * The same LinearLayout object as root: bind fills both from one cast of the root view, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View storyCallSleepLine;

  @NonNull
  public final RoundImageView storyImage;

  @NonNull
  public final ImageView stotyTimeImage;

  @NonNull
  public final TextView stotyTimeTv;

  @NonNull
  public final TextView stotyTitle;

  /**
   * Parameter order must match the positional call in bind. Swapping two arguments of the same
   * type, such as the three TextViews, would still compile but would bind the wrong views.
   */
  private StoryItemCollectionListBinding(@NonNull LinearLayout root,
      @NonNull ImageButton downBtn, @NonNull ImageView listenerNumberImage,
      @NonNull TextView listenerNumberTv, @NonNull LinearLayout rootView,
      @NonNull View storyCallSleepLine, @NonNull RoundImageView storyImage,
      @NonNull ImageView stotyTimeImage, @NonNull TextView stotyTimeTv,
      @NonNull TextView stotyTitle) {
    this.root = root;
    this.downBtn = downBtn;
    this.listenerNumberImage = listenerNumberImage;
    this.listenerNumberTv = listenerNumberTv;
    this.rootView = rootView;
    this.storyCallSleepLine = storyCallSleepLine;
    this.storyImage = storyImage;
    this.stotyTimeImage = stotyTimeImage;
    this.stotyTimeTv = stotyTimeTv;
    this.stotyTitle = stotyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoryItemCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still using the parent for layout parameters;
    // attaching happens separately below, only on request.
    View root = inflater.inflate(R.layout.story_item_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemCollectionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order. If several views are missing, only the first one reached is
    // reported. For example, a layout lacking both down_btn and story_image fails naming down_btn.
    missingId: {
      id = R.id.down_btn;
      ImageButton downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.listener_number_image;
      ImageView listenerNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (listenerNumberImage == null) {
        break missingId;
      }

      id = R.id.listener_number_tv;
      TextView listenerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (listenerNumberTv == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.story_call_sleep_line;
      View storyCallSleepLine = ViewBindings.findChildViewById(rootView, id);
      if (storyCallSleepLine == null) {
        break missingId;
      }

      id = R.id.story_image;
      // RoundImageView comes from a framework package. If the view with this id has a different
      // class, the result is a ClassCastException, not the missing-view exception.
      RoundImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.stoty_time_image;
      ImageView stotyTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (stotyTimeImage == null) {
        break missingId;
      }

      id = R.id.stoty_time_tv;
      TextView stotyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stotyTimeTv == null) {
        break missingId;
      }

      id = R.id.stoty_title;
      TextView stotyTitle = ViewBindings.findChildViewById(rootView, id);
      if (stotyTitle == null) {
        break missingId;
      }

      return new StoryItemCollectionListBinding((LinearLayout) rootView, downBtn,
          listenerNumberImage, listenerNumberTv, rootView_, storyCallSleepLine, storyImage,
          stotyTimeImage, stotyTimeTv, stotyTitle);
    }
    // Reached only by a break. id holds whichever lookup failed last, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
