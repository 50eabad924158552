/*
 * Gives typed access to the story_activity_call_sleep layout: a RelativeLayout root with a back
 * ImageButton, a RadioGroup and two RadioButtons, a ViewPager and a title RelativeLayout. inflate
 * creates the tree and passes its root to bind. bind searches the children by id in a fixed order
 * and builds the binding only if all six are found; otherwise it throws, naming the first absent
 * one. The fields are final and set only by the private constructor.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code story_activity_call_sleep.xml} layout file.
 */
public final class StoryActivityCallSleepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RadioButton callButton;

  @NonNull
  public final RadioButton sleepButton;

  @NonNull
  public final RadioGroup sleepGroup;

  @NonNull
  public final ViewPager storyPager;

  @NonNull
  public final RelativeLayout titleLayout;

  private StoryActivityCallSleepBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull RadioButton callButton,
      @NonNull RadioButton sleepButton, @NonNull RadioGroup sleepGroup,
      @NonNull ViewPager storyPager, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.callButton = callButton;
    this.sleepButton = sleepButton;
    this.sleepGroup = sleepGroup;
    this.storyPager = storyPager;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityCallSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityCallSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params while returning
    // this layout's root. The manual addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.story_activity_call_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityCallSleepBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's resource id, so a break from any check leaves the failing id
    // in place for the message after the block.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.call_button;
      RadioButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.sleep_button;
      RadioButton sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = R.id.sleep_group;
      // The group and the two radio buttons are each found by id from the root, so the binding
      // does not check that the buttons sit inside the group.
      RadioGroup sleepGroup = ViewBindings.findChildViewById(rootView, id);
      if (sleepGroup == null) {
        break missingId;
      }

      id = R.id.story_pager;
      ViewPager storyPager = ViewBindings.findChildViewById(rootView, id);
      if (storyPager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the bound view to be a
      // RelativeLayout.
      return new StoryActivityCallSleepBinding((RelativeLayout) rootView, backBtn, callButton,
          sleepButton, sleepGroup, storyPager, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
