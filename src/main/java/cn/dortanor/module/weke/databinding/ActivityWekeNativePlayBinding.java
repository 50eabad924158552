/*
 * Binds the activity_weke_native_play layout: a LinearLayout root with nine required children,
 * among them an IjkVideoView, a LoadImageView, a SeekBar with two TextViews and a Button. The
 * inflate overloads inflate that layout and pass the root to bind, and bind may also be called on
 * a root inflated elsewhere. bind checks the children one by one and builds the binding only when
 * each is present. Otherwise it throws an exception naming the first absent id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Holds references only. Nothing here sets listeners, text or progress on these views, so callers
 * configure the seek bar, button and player through the fields after binding.
 */
public final class ActivityWekeNativePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioCountTime;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final TextView audioNowTime;

  @NonNull
  public final Button audioPlay;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final RelativeLayout audioTimeLayout;

  @NonNull
  public final LoadImageView normalThumb;

  @NonNull
  public final IjkVideoView player;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, and called only from bind once each view is known to exist, so no argument is null.
   */
  private ActivityWekeNativePlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioCountTime, @NonNull RelativeLayout audioLayout,
      @NonNull TextView audioNowTime, @NonNull Button audioPlay, @NonNull SeekBar audioSeekBar,
      @NonNull RelativeLayout audioTimeLayout, @NonNull LoadImageView normalThumb,
      @NonNull IjkVideoView player, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.audioCountTime = audioCountTime;
    this.audioLayout = audioLayout;
    this.audioNowTime = audioNowTime;
    this.audioPlay = audioPlay;
    this.audioSeekBar = audioSeekBar;
    this.audioTimeLayout = audioTimeLayout;
    this.normalThumb = normalThumb;
    this.player = player;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWekeNativePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose own layout_ attributes are not applied, because no parent is
    // passed to the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWekeNativePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated LinearLayout rather than
    // parent, and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_weke_native_play, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWekeNativePlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each failed check breaks out of this labeled block, so the constructor call at its end runs
    // only after all nine lookups succeed.
    missingId: {
      id = R.id.audio_count_time;
      TextView audioCountTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCountTime == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      RelativeLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audio_now_time;
      TextView audioNowTime = ViewBindings.findChildViewById(rootView, id);
      if (audioNowTime == null) {
        break missingId;
      }

      id = R.id.audio_play;
      Button audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      // The id name keeps its mixed case, so a failure here is reported with a resource name
      // ending in id/audio_seekBar.
      id = R.id.audio_seekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audio_time_layout;
      RelativeLayout audioTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeLayout == null) {
        break missingId;
      }

      id = R.id.normal_thumb;
      LoadImageView normalThumb = ViewBindings.findChildViewById(rootView, id);
      if (normalThumb == null) {
        break missingId;
      }

      id = R.id.player;
      // Because lookups stop at the first miss, a layout without this player view throws here, and
      // the TitleView after it is never looked up.
      IjkVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWekeNativePlayBinding((LinearLayout) rootView, audioCountTime, audioLayout,
          audioNowTime, audioPlay, audioSeekBar, audioTimeLayout, normalThumb, player, titleView);
    }
    // Converts the failing id into a package:id/entry name, for example one ending in
    // id/normal_thumb when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
