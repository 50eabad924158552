/*
 * Binds story_activity_lock_screen: a root RelativeLayout with the cover image, the playBtn,
 * playLast and playNext buttons, a seek bar and the story name. inflate creates the layout and
 * hands it to bind, which looks up each of the six views once and throws if any is absent.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;
import cn.priraren.framework.view.image.CircleImageView;

/**
 * View binding for story_activity_lock_screen.
 */
public final class StoryActivityLockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView coverIv;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final Button playLast;

  @NonNull
  public final Button playNext;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView storyName;

  private StoryActivityLockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView coverIv, @NonNull Button playBtn, @NonNull Button playLast,
      @NonNull Button playNext, @NonNull SeekBar seekBar, @NonNull TextView storyName) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.playBtn = playBtn;
    this.playLast = playLast;
    this.playNext = playNext;
    this.seekBar = seekBar;
    this.storyName = storyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root itself; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.story_activity_lock_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityLockScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the view being searched, so the first
    // missing view ends the search and later ones are not checked.
    missingId: {
      id = R.id.cover_iv;
      CircleImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_last;
      Button playLast = ViewBindings.findChildViewById(rootView, id);
      if (playLast == null) {
        break missingId;
      }

      id = R.id.play_next;
      Button playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new StoryActivityLockScreenBinding((RelativeLayout) rootView, coverIv, playBtn,
          playLast, playNext, seekBar, storyName);
    }
    // For example, if cover_iv exists but play_btn does not, the block exits at the second check
    // with id set to R.id.play_btn, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
