/*
 * Binds the story_activity_gll_play layout, whose root is a RelativeLayout, and exposes its
 * buttons, icons, text views, SeekBar and image views as final fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up every child by ID in a fixed
 * order, casts the root to RelativeLayout and passes all the views to the private constructor in
 * field order. A missing child aborts construction with a NullPointerException that names its ID.
 * The fields are set once and never reassigned.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

public final class StoryActivityGllPlayBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and getRoot returns it with that type, so callers can use
   * RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentBtn;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView countTime;

  /**
   * Declared as the framework's CircleImageView, so the view with ID cover_iv in the layout must
   * be of that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView coverIv;

  @NonNull
  public final LinearLayout digestBtn;

  @NonNull
  public final LinearLayout downloadBtn;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout favoriteBtn;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final TextView nowTime;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final Button playLast;

  @NonNull
  public final LinearLayout playListBtn;

  @NonNull
  public final Button playNext;

  @NonNull
  public final LinearLayout playTimingBtn;

  @NonNull
  public final ImageView playTimingIcon;

  @NonNull
  public final TextView playTimingText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView serNameTv;

  @NonNull
  public final TextView serTextTv;

  /**
   * Declared as RoundImageView, so the view with ID series_iv in the layout must be that class or
   * a subclass of it.
   */
  @NonNull
  public final RoundImageView seriesIv;

  @NonNull
  public final LinearLayout seriesLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances exist only after bind has found every view. Many parameters share a
   * type, such as the TextViews, LinearLayouts and Buttons. A swapped pair would still compile but
   * would put views in the wrong fields, so the argument order must stay aligned with the call in
   * bind.
   */
  private StoryActivityGllPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout commentBtn,
      @NonNull ImageView commentIcon, @NonNull TextView commentNumText,
      @NonNull TextView commentText, @NonNull TextView countTime, @NonNull CircleImageView coverIv,
      @NonNull LinearLayout digestBtn, @NonNull LinearLayout downloadBtn,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadText,
      @NonNull LinearLayout favoriteBtn, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteText, @NonNull TextView nowTime, @NonNull Button playBtn,
      @NonNull Button playLast, @NonNull LinearLayout playListBtn, @NonNull Button playNext,
      @NonNull LinearLayout playTimingBtn, @NonNull ImageView playTimingIcon,
      @NonNull TextView playTimingText, @NonNull SeekBar seekBar, @NonNull TextView serNameTv,
      @NonNull TextView serTextTv, @NonNull RoundImageView seriesIv,
      @NonNull LinearLayout seriesLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentIcon = commentIcon;
    this.commentNumText = commentNumText;
    this.commentText = commentText;
    this.countTime = countTime;
    this.coverIv = coverIv;
    this.digestBtn = digestBtn;
    this.downloadBtn = downloadBtn;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.favoriteBtn = favoriteBtn;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.nowTime = nowTime;
    this.playBtn = playBtn;
    this.playLast = playLast;
    this.playListBtn = playListBtn;
    this.playNext = playNext;
    this.playTimingBtn = playTimingBtn;
    this.playTimingIcon = playTimingIcon;
    this.playTimingText = playTimingText;
    this.seekBar = seekBar;
    this.serNameTv = serNameTv;
    this.serTextTv = serTextTv;
    this.seriesIv = seriesIv;
    this.seriesLayout = seriesLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params built from a
   * parent.
   */
  @NonNull
  public static StoryActivityGllPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityGllPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching is done by the explicit
    // addView below, so bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.story_activity_gll_play, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityGllPlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one's ID is reported.
    int id;
    // The lookups below run in field order, and break exits at the first null. If, for example,
    // both comment_icon and seekBar are absent, only comment_icon is reported, because its lookup
    // comes first.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_btn;
      // The requested type here is RelativeLayout, not LinearLayout like the other button
      // containers. A view of another class under comment_btn throws ClassCastException on
      // assignment instead of taking the missing-ID path.
      RelativeLayout commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_num_text;
      TextView commentNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.count_time;
      TextView countTime = ViewBindings.findChildViewById(rootView, id);
      if (countTime == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      // findChildViewById returns its result typed to this local, so a view under cover_iv that is
      // not a CircleImageView throws ClassCastException here rather than breaking out of the
      // block.
      CircleImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.digest_btn;
      LinearLayout digestBtn = ViewBindings.findChildViewById(rootView, id);
      if (digestBtn == null) {
        break missingId;
      }

      id = R.id.download_btn;
      LinearLayout downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.now_time;
      TextView nowTime = ViewBindings.findChildViewById(rootView, id);
      if (nowTime == null) {
        break missingId;
      }

      id = R.id.play_btn;
      // playBtn, playLast and playNext are looked up as Button. Their layout views must therefore
      // be Buttons or subclasses, or the assignment throws ClassCastException.
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_last;
      Button playLast = ViewBindings.findChildViewById(rootView, id);
      if (playLast == null) {
        break missingId;
      }

      id = R.id.play_list_btn;
      LinearLayout playListBtn = ViewBindings.findChildViewById(rootView, id);
      if (playListBtn == null) {
        break missingId;
      }

      id = R.id.play_next;
      Button playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.play_timing_btn;
      LinearLayout playTimingBtn = ViewBindings.findChildViewById(rootView, id);
      if (playTimingBtn == null) {
        break missingId;
      }

      id = R.id.play_timing_icon;
      ImageView playTimingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playTimingIcon == null) {
        break missingId;
      }

      id = R.id.play_timing_text;
      TextView playTimingText = ViewBindings.findChildViewById(rootView, id);
      if (playTimingText == null) {
        break missingId;
      }

      // This resource ID is written seekBar, in camel case, while the IDs around it use
      // underscores. Renaming it in the layout means changing this reference to match.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.ser_name_tv;
      TextView serNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serNameTv == null) {
        break missingId;
      }

      id = R.id.ser_text_tv;
      TextView serTextTv = ViewBindings.findChildViewById(rootView, id);
      if (serTextTv == null) {
        break missingId;
      }

      id = R.id.series_iv;
      // Same typed-lookup rule as cover_iv: a view under series_iv of a class other than
      // RoundImageView fails with ClassCastException.
      RoundImageView seriesIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesIv == null) {
        break missingId;
      }

      id = R.id.series_layout;
      LinearLayout seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new StoryActivityGllPlayBinding((RelativeLayout) rootView, bottomLayout, commentBtn,
          commentIcon, commentNumText, commentText, countTime, coverIv, digestBtn, downloadBtn,
          downloadIcon, downloadText, favoriteBtn, favoriteIcon, favoriteText, nowTime, playBtn,
          playLast, playListBtn, playNext, playTimingBtn, playTimingIcon, playTimingText, seekBar,
          serNameTv, serTextTv, seriesIv, seriesLayout, titleView);
    }
    // For example, a missing play_next produces a message ending in id/play_next, because
    // getResourceName returns the package:type/name form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
