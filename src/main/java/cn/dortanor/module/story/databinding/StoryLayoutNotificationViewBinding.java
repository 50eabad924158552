/*
 * Binds the story_layout_notification_view layout, whose root is a RelativeLayout, to seven typed
 * child views: four ImageButtons, an ImageView, a LinearLayout and a TextView. bind finds each one
 * once by id with ViewBindings.findChildViewById and passes them to the private constructor. Every
 * field is therefore final and non-null once an instance exists. The two inflate methods only
 * create the view tree and hand it to bind. If the layout lacks any of the seven ids, bind throws
 * a NullPointerException naming the first id it could not find.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryLayoutNotificationViewBinding implements ViewBinding {
  /**
   * This is the RelativeLayout root that getRoot returns; it is the view passed to bind, not the
   * result of an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCustomNext;

  @NonNull
  public final ImageButton btnCustomPlay;

  @NonNull
  public final ImageButton btnCustomPrev;

  @NonNull
  public final ImageButton clean;

  @NonNull
  public final ImageView customSongIcon;

  @NonNull
  public final LinearLayout llCustomButton;

  @NonNull
  public final TextView tvCustomSongName;

  private StoryLayoutNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCustomNext, @NonNull ImageButton btnCustomPlay,
      @NonNull ImageButton btnCustomPrev, @NonNull ImageButton clean,
      @NonNull ImageView customSongIcon, @NonNull LinearLayout llCustomButton,
      @NonNull TextView tvCustomSongName) {
    this.rootView = rootView;
    this.btnCustomNext = btnCustomNext;
    this.btnCustomPlay = btnCustomPlay;
    this.btnCustomPrev = btnCustomPrev;
    this.clean = clean;
    this.customSongIcon = customSongIcon;
    this.llCustomButton = llCustomButton;
    this.tvCustomSongName = tvCustomSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryLayoutNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no container LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryLayoutNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; passing
    // true would return the parent instead. The parent still shapes the LayoutParams, and addView
    // attaches the root afterwards.
    View root = inflater.inflate(R.layout.story_layout_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryLayoutNotificationViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The four ImageButtons are checked first, then the image, the row and the text. If clean and
    // tv_custom_song_name are both absent, the break happens at clean and only clean is reported.
    missingId: {
      id = R.id.btn_custom_next;
      ImageButton btnCustomNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomNext == null) {
        break missingId;
      }

      id = R.id.btn_custom_play;
      ImageButton btnCustomPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPlay == null) {
        break missingId;
      }

      id = R.id.btn_custom_prev;
      ImageButton btnCustomPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPrev == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageButton clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.custom_song_icon;
      ImageView customSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSongIcon == null) {
        break missingId;
      }

      id = R.id.ll_custom_button;
      LinearLayout llCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_name;
      TextView tvCustomSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongName == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root, unlike the LinearLayout-rooted bindings, and any
      // other root type throws ClassCastException.
      return new StoryLayoutNotificationViewBinding((RelativeLayout) rootView, btnCustomNext,
          btnCustomPlay, btnCustomPrev, clean, customSongIcon, llCustomButton, tvCustomSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
