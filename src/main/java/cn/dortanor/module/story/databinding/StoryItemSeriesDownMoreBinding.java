/*
 * Binds story_item_series_down_more, a LinearLayout row with an ImageView named checkbox, a
 * RoundImageView logo and three texts for name, play record and play time. inflate loads the
 * layout and calls bind, which resolves the five children by id in field order and throws for the
 * first that is absent. Only a fully resolved row becomes a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;

public final class StoryItemSeriesDownMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playRecord;

  @NonNull
  public final TextView playTime;

  /**
   * Private, so instances come only from bind, where each argument has been checked for null.
   */
  private StoryItemSeriesDownMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkbox, @NonNull RoundImageView logo, @NonNull TextView name,
      @NonNull TextView playRecord, @NonNull TextView playTime) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.logo = logo;
    this.name = name;
    this.playRecord = playRecord;
    this.playTime = playTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemSeriesDownMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no layout parameters come from a
    // container and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemSeriesDownMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout parameters only; the manual addView attaches the root when requested.
    View root = inflater.inflate(R.layout.story_item_series_down_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSeriesDownMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // Last lookup; if play_time alone is missing, the four earlier views are discarded and the
      // exception names play_time.
      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new StoryItemSeriesDownMoreBinding((LinearLayout) rootView, checkbox, logo, name,
          playRecord, playTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
