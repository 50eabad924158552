/*
 * Binds story_item_sign, a RelativeLayout row holding the ImageButtons delBtn and downBtn, a
 * RoundImageView logo, name, play-record and play-time texts, and a LinearLayout rightLayout.
 * inflate loads the layout and calls bind, which resolves all seven children by id in field order.
 * The first absent child aborts with an exception carrying its resource name, so a returned
 * binding always has every field set. The root type is written fully qualified as
 * android.widget.RelativeLayout, the same class as the imported RelativeLayout.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemSignBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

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
   * Private; reachable only from bind, after all lookups succeed.
   */
  private StoryItemSignBinding(@NonNull android.widget.RelativeLayout rootView,
      @NonNull ImageButton delBtn, @NonNull ImageButton downBtn, @NonNull RoundImageView logo,
      @NonNull TextView name, @NonNull TextView playRecord, @NonNull TextView playTime,
      @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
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
  public static StoryItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only provides layout parameters; addView
    // below attaches the root once if requested.
    View root = inflater.inflate(R.layout.story_item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so the break carries the failing id out. For example,
    // finding del_btn and down_btn but not logo leaves id as R.id.logo.
    missingId: {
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

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new StoryItemSignBinding((android.widget.RelativeLayout) rootView, delBtn, downBtn,
          logo, name, playRecord, playTime, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type used for any missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
