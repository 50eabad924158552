/*
 * Binds the story_item_home_two_list row layout: a LinearLayout root with an icon, title,
 * introduction, count, play-record and play-time texts and a nested LinearLayout. inflate loads
 * the layout and defers to bind, which resolves the seven children by id in field order and fails
 * fast on the first that is absent. The resulting object holds those views for as long as the
 * caller keeps it.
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

public final class StoryItemHomeTwoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playRecord;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final RoundImageView storyIcon;

  @NonNull
  public final TextView storyIntroduce;

  @NonNull
  public final TextView storyNum;

  @NonNull
  public final LinearLayout storySignLayout;

  @NonNull
  public final TextView storyTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private StoryItemHomeTwoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playRecord, @NonNull TextView playTime, @NonNull RoundImageView storyIcon,
      @NonNull TextView storyIntroduce, @NonNull TextView storyNum,
      @NonNull LinearLayout storySignLayout, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.playRecord = playRecord;
    this.playTime = playTime;
    this.storyIcon = storyIcon;
    this.storyIntroduce = storyIntroduce;
    this.storyNum = storyNum;
    this.storySignLayout = storySignLayout;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeTwoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeTwoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false for the inflater; parent only supplies layout parameters, and
    // the explicit addView below performs any attachment.
    View root = inflater.inflate(R.layout.story_item_home_two_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeTwoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so when a break leaves the block, id names the
    // failing view. For example, if play_record and play_time exist but story_icon does not, the
    // third break fires and the message reports story_icon.
    missingId: {
      id = R.id.play_record;
      TextView playRecord = ViewBindings.findChildViewById(rootView, id);
      if (playRecord == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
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

      id = R.id.story_num;
      TextView storyNum = ViewBindings.findChildViewById(rootView, id);
      if (storyNum == null) {
        break missingId;
      }

      id = R.id.story_sign_layout;
      LinearLayout storySignLayout = ViewBindings.findChildViewById(rootView, id);
      if (storySignLayout == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new StoryItemHomeTwoListBinding((LinearLayout) rootView, playRecord, playTime,
          storyIcon, storyIntroduce, storyNum, storySignLayout, storyTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
