/*
 * Wraps the story_activity_down_serirs layout in an object whose final fields point straight at
 * its child views, so callers need no findViewById casts. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID, casts the root to LinearLayout
 * and hands everything to the private constructor. Instances come only from bind, and their fields
 * are set once and never change.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

public final class StoryActivityDownSerirsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downNumTv;

  @NonNull
  public final RoundImageView logoIv;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sentenceTv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView storyNumTv;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. The
   * arguments are stored as given, with no checks of their own.
   */
  private StoryActivityDownSerirsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downNumTv, @NonNull RoundImageView logoIv,
      @NonNull RelativeLayout logoLayout, @NonNull TextView moreBtn, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView sentenceTv, @NonNull ImageView sortIv,
      @NonNull LinearLayout sortLayout, @NonNull TextView sortTv, @NonNull TextView storyNumTv,
      @NonNull View titleBg, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.downNumTv = downNumTv;
    this.logoIv = logoIv;
    this.logoLayout = logoLayout;
    this.moreBtn = moreBtn;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.sentenceTv = sentenceTv;
    this.sortIv = sortIv;
    this.sortLayout = sortLayout;
    this.sortTv = sortTv;
    this.storyNumTv = storyNumTv;
    this.titleBg = titleBg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent the inflater has no ViewGroup to
   * build layout params for the root, so any set on the root element of the layout are not
   * applied.
   */
  @NonNull
  public static StoryActivityDownSerirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityDownSerirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. Attaching is left to the explicit
    // addView below, so bind receives the same root view either way.
    View root = inflater.inflate(R.layout.story_activity_down_serirs, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityDownSerirsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one's ID is reported.
    int id;
    // break leaves this labeled block with id still holding the ID that failed, while a full run
    // returns from inside and never reaches the code after it. For example, if down_num_tv is
    // found but logo_iv is not, id equals R.id.logo_iv when the throw below runs, and the later
    // IDs are never searched.
    missingId: {
      id = R.id.down_num_tv;
      TextView downNumTv = ViewBindings.findChildViewById(rootView, id);
      if (downNumTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      RoundImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sentence_tv;
      TextView sentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.story_num_tv;
      TextView storyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (storyNumTv == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast comes only after every lookup has passed. A root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new StoryActivityDownSerirsBinding((LinearLayout) rootView, downNumTv, logoIv,
          logoLayout, moreBtn, nameTv, recyclerView, sentenceTv, sortIv, sortLayout, sortTv,
          storyNumTv, titleBg, titleView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names,
    // for example, id/logo_iv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
