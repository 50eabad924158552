/*
 * Binds story_item_series, whose root is a RelativeLayout, to nine child views: an ImageButton
 * delBtn, texts for digest, name and story count, the ImageViews jiantou and markIv, a
 * RoundImageView logo with its RelativeLayout container, and a LinearLayout rightLayout. inflate
 * loads the layout and hands the root to bind. bind resolves the children by id in field order and
 * throws on the first one absent. Unlike the LinearLayout rows, getRoot and the cast in bind use
 * RelativeLayout, so this binding accepts only a root of that type.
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

public final class StoryItemSeriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final TextView digest;

  @NonNull
  public final ImageView jiantou;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView storyNum;

  /**
   * Private; bind constructs it only after all nine lookups return non-null views.
   */
  private StoryItemSeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton delBtn, @NonNull TextView digest, @NonNull ImageView jiantou,
      @NonNull RoundImageView logo, @NonNull RelativeLayout logoLayout,
      @NonNull ImageView markIv, @NonNull TextView name, @NonNull LinearLayout rightLayout,
      @NonNull TextView storyNum) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.digest = digest;
    this.jiantou = jiantou;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.markIv = markIv;
    this.name = name;
    this.rightLayout = rightLayout;
    this.storyNum = storyNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attachToParent is honoured by the addView call below
    // rather than by the inflater, so the root is not added twice.
    View root = inflater.inflate(R.layout.story_item_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, and a failing step breaks out with id still pointing at
    // it. For example, with del_btn, digest and jiantou present but logo absent, the fourth break
    // fires and the exception names logo.
    missingId: {
      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.digest;
      TextView digest = ViewBindings.findChildViewById(rootView, id);
      if (digest == null) {
        break missingId;
      }

      id = R.id.jiantou;
      ImageView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      // logo_layout is looked up after logo, so a layout missing both reports logo.
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.story_num;
      TextView storyNum = ViewBindings.findChildViewById(rootView, id);
      if (storyNum == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a RelativeLayout.
      return new StoryItemSeriesBinding((RelativeLayout) rootView, delBtn, digest, jiantou, logo,
          logoLayout, markIv, name, rightLayout, storyNum);
    }
    // getResourceName renders the numeric id as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
