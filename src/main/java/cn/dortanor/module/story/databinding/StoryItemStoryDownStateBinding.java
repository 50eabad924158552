/*
 * Holds typed references to the ten child views of the story_item_story_down_state layout, whose
 * root is a LinearLayout. Both inflate methods build the view tree and then call bind. A caller
 * with a view tree it already built can call bind directly. bind looks each view up by id once,
 * and the private constructor stores them in final fields, so later access needs no searching. A
 * layout that lacks any of the ten ids fails at bind time with a NullPointerException naming that
 * id, not later when the view is first used.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

/**
 * Instances come only from bind, since the constructor is private; every field is set once and
 * never reassigned.
 */
public final class StoryItemStoryDownStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final LinearLayout downBtn;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView downStateTv;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playRecord;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeLen;

  private StoryItemStoryDownStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton delBtn, @NonNull LinearLayout downBtn, @NonNull ImageView downIcon,
      @NonNull TextView downStateTv, @NonNull RoundImageView logo, @NonNull TextView name,
      @NonNull TextView playRecord, @NonNull TextView playTime, @NonNull ProgressBar progressBar,
      @NonNull TextView timeLen) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.downBtn = downBtn;
    this.downIcon = downIcon;
    this.downStateTv = downStateTv;
    this.logo = logo;
    this.name = name;
    this.playRecord = playRecord;
    this.playTime = playTime;
    this.progressBar = progressBar;
    this.timeLen = timeLen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemStoryDownStateBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemStoryDownStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the inflater returns the layout root that bind needs
    // rather than the parent. The parent still supplies LayoutParams, and addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.story_item_story_down_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemStoryDownStateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are absent only the first is
    // reported. For example, if both logo and name are absent, id stays at R.id.logo and the
    // message names logo.
    missingId: {
      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.down_btn;
      LinearLayout downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.down_icon;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.down_state_tv;
      TextView downStateTv = ViewBindings.findChildViewById(rootView, id);
      if (downStateTv == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_len;
      TextView timeLen = ViewBindings.findChildViewById(rootView, id);
      if (timeLen == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after all ten lookups have passed.
      return new StoryItemStoryDownStateBinding((LinearLayout) rootView, delBtn, downBtn, downIcon,
          downStateTv, logo, name, playRecord, playTime, progressBar, timeLen);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
