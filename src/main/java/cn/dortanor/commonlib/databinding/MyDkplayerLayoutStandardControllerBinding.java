/*
 * Holds typed references to the views of the my_dkplayer_layout_standard_controller layout, so
 * callers use fields instead of looking views up by id. The two inflate overloads inflate the
 * layout and pass its root to bind. bind finds each of twenty child views by id in a fixed order,
 * casts the root to FrameLayout and builds the holder through the private constructor. One missing
 * child stops the whole bind with a NullPointerException naming that id. Every field is final and
 * set only in the constructor, so a holder never changes after bind returns.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.R;

import com.dueeeke.videocontroller.MarqueeTextView;

public final class MyDkplayerLayoutStandardControllerBinding implements ViewBinding {
  /**
   * The same view that bind received; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final LinearLayout completeContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView sysTime;

  /**
   * Declared as LoadImageView, so bind throws ClassCastException if the view carrying R.id.thumb
   * is of another class.
   */
  @NonNull
  public final LoadImageView thumb;

  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvMultiRate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private MyDkplayerLayoutStandardControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
      @NonNull TextView currTime, @NonNull ImageView fullscreen, @NonNull ImageView ivBattery,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay,
      @NonNull ProgressBar loading, @NonNull ImageView lock, @NonNull SeekBar seekBar,
      @NonNull ImageView startPlay, @NonNull TextView sysTime, @NonNull LoadImageView thumb,
      @NonNull MarqueeTextView title, @NonNull LinearLayout topContainer,
      @NonNull TextView totalTime, @NonNull TextView tvMultiRate) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.completeContainer = completeContainer;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivBattery = ivBattery;
    this.ivPlay = ivPlay;
    this.ivRefresh = ivRefresh;
    this.ivReplay = ivReplay;
    this.loading = loading;
    this.lock = lock;
    this.seekBar = seekBar;
    this.startPlay = startPlay;
    this.sysTime = sysTime;
    this.thumb = thumb;
    this.title = title;
    this.topContainer = topContainer;
    this.totalTime = totalTime;
    this.tvMultiRate = tvMultiRate;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers holding this class need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDkplayerLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDkplayerLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A given parent only supplies layout params here,
    // and the explicit addView below does the attaching, so root is always the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.my_dkplayer_layout_standard_controller, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static MyDkplayerLayoutStandardControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labelled block: each break skips the return and falls through to the throw, with id still
    // holding the id of the lookup that failed.
    missingId: {
      // Lookup order decides which id is reported. If both back and loading are absent, only
      // back's name appears in the message.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.complete_container;
      LinearLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView sysTime = ViewBindings.findChildViewById(rootView, id);
      if (sysTime == null) {
        break missingId;
      }

      id = R.id.thumb;
      LoadImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_multi_rate;
      TextView tvMultiRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiRate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new MyDkplayerLayoutStandardControllerBinding((FrameLayout) rootView, back,
          bottomContainer, bottomProgress, completeContainer, currTime, fullscreen, ivBattery,
          ivPlay, ivRefresh, ivReplay, loading, lock, seekBar, startPlay, sysTime, thumb, title,
          topContainer, totalTime, tvMultiRate);
    }
    // getResourceName gives the full package:type/entry form, so when the first lookup fails the
    // message ends in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
