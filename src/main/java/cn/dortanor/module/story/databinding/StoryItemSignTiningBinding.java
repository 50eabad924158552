/*
 * Binds story_item_sign_tining, a RelativeLayout row with the children of the sign row plus an
 * ImageView named checkbox: the ImageButtons delBtn and downBtn, a RoundImageView logo, name,
 * play-record and play-time texts, and a LinearLayout rightLayout. inflate loads the layout and
 * defers to bind. bind looks up the eight children by id, starting with checkbox, and throws
 * naming the first missing id, so a binding exists only when all eight are present.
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

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemSignTiningBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final ImageButton downBtn;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playRecord;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Private; bind supplies each argument only after confirming it is non-null.
   */
  private StoryItemSignTiningBinding(@NonNull android.widget.RelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull ImageButton delBtn, @NonNull ImageButton downBtn,
      @NonNull RoundImageView logo, @NonNull TextView name, @NonNull TextView playRecord,
      @NonNull TextView playTime, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delBtn = delBtn;
    this.downBtn = downBtn;
    this.logo = logo;
    this.name = name;
    this.playRecord = playRecord;
    this.playTime = playTime;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemSignTiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemSignTiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; the inflater never attaches, and addView below
    // does so when attachToParent is true.
    View root = inflater.inflate(R.layout.story_item_sign_tining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSignTiningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because checkbox is looked up first, a layout lacking it fails before any other child is
    // checked, and the message names checkbox even if others are missing too.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.down_btn;
      ImageButton downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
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

      // Final check; with all earlier children found, a missing right_layout is the one reported.
      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new StoryItemSignTiningBinding((android.widget.RelativeLayout) rootView, checkbox,
          delBtn, downBtn, logo, name, playRecord, playTime, rightLayout);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
