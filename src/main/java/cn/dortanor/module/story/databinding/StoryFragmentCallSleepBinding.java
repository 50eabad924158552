/*
 * Gives typed access to the ten views with ids that the call-sleep fragment layout requires, among
 * them an image, play controls, a list and a nested scroll container. inflate creates the view
 * tree and delegates to bind. bind resolves each view by id in declaration order and stops at the
 * first one absent, throwing with that id's resource name. An instance exists only for a fully
 * resolved tree, and its final fields then refer to exactly those views.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.story.R;

public final class StoryFragmentCallSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sleepArrow;

  @NonNull
  public final TextView sleepName;

  /**
   * Typed as plain View, so any view class under sleep_padding satisfies bind; callers get only
   * View methods without a cast of their own.
   */
  @NonNull
  public final View sleepPadding;

  @NonNull
  public final NestedScrollView sleepScroll;

  @NonNull
  public final LinearLayout timeLayout;

  private StoryFragmentCallSleepBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView headIv, @NonNull ImageView playImage,
      @NonNull LinearLayout playLayout, @NonNull TextView playTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sleepArrow,
      @NonNull TextView sleepName, @NonNull View sleepPadding,
      @NonNull NestedScrollView sleepScroll, @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.playImage = playImage;
    this.playLayout = playLayout;
    this.playTv = playTv;
    this.recyclerView = recyclerView;
    this.sleepArrow = sleepArrow;
    this.sleepName = sleepName;
    this.sleepPadding = sleepPadding;
    this.sleepScroll = sleepScroll;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentCallSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs LayoutParams creation because the inflater is told not to attach;
   * addView runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static StoryFragmentCallSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_fragment_call_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from head_iv to time_layout, so when several ids are absent the exception names
   * only the earliest one in that order.
   */
  @NonNull
  public static StoryFragmentCallSleepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_iv;
      // The generic lookup casts to the variable's type, so a view of the wrong class under
      // head_iv throws ClassCastException here instead of breaking out with a missing-view
      // message.
      LoadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_tv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sleep_arrow;
      ImageView sleepArrow = ViewBindings.findChildViewById(rootView, id);
      if (sleepArrow == null) {
        break missingId;
      }

      id = R.id.sleep_name;
      TextView sleepName = ViewBindings.findChildViewById(rootView, id);
      if (sleepName == null) {
        break missingId;
      }

      id = R.id.sleep_padding;
      View sleepPadding = ViewBindings.findChildViewById(rootView, id);
      if (sleepPadding == null) {
        break missingId;
      }

      id = R.id.sleep_scroll;
      NestedScrollView sleepScroll = ViewBindings.findChildViewById(rootView, id);
      if (sleepScroll == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      return new StoryFragmentCallSleepBinding((LinearLayout) rootView, headIv, playImage,
          playLayout, playTv, recyclerView, sleepArrow, sleepName, sleepPadding, sleepScroll,
          timeLayout);
    }
    // id names whichever lookup broke out; for example, sleep_padding when every view checked
    // before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
