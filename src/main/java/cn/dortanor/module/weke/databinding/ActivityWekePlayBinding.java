/*
 * Wraps the activity_weke_play layout so its views can be reached as typed fields. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up twenty-nine child
 * views by ID in a fixed order and stores each in a final field. bind stops at the first ID it
 * cannot find and throws a NullPointerException naming that ID's resource. So an instance exists
 * only when every listed view is present under a RelativeLayout root.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public final class ActivityWekePlayBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and the other fields all
   * refer to views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child found under the matching R.id in bind, and none can be
   * null once an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RelativeLayout allVideoLayout;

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
  public final TextView bottomTv;

  @NonNull
  public final TextView commonEdit;

  @NonNull
  public final RelativeLayout commonLayout;

  @NonNull
  public final TextView commonName;

  @NonNull
  public final TextView commonNum;

  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final ImageView favBtn;

  @NonNull
  public final ImageView favBtn2;

  /**
   * Typed as the player library's IjkVideoView, so the layout must declare that class at
   * R.id.ijk_video_view; a view of another class with that ID makes the lookup's cast fail.
   */
  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LoadImageView normalThumb;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final Button priceBuyBtn;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final ImageButton titleMore;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoNum;

  /**
   * Private, so instances come only from bind, which passes every view in the same order as these
   * parameters; swapping two same-typed arguments here would silently bind the wrong views.
   */
  private ActivityWekePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allVideoLayout, @NonNull TextView audioCountTime,
      @NonNull RelativeLayout audioLayout, @NonNull TextView audioNowTime, @NonNull Button audioPlay,
      @NonNull SeekBar audioSeekBar, @NonNull RelativeLayout audioTimeLayout,
      @NonNull TextView bottomTv, @NonNull TextView commonEdit,
      @NonNull RelativeLayout commonLayout, @NonNull TextView commonName, @NonNull TextView commonNum,
      @NonNull RecyclerView commonRv, @NonNull RecyclerView courseRv,
      @NonNull RelativeLayout detailLayout, @NonNull ImageView favBtn, @NonNull ImageView favBtn2,
      @NonNull IjkVideoView ijkVideoView, @NonNull TextView nameTv,
      @NonNull LoadImageView normalThumb, @NonNull Button playBtn, @NonNull RelativeLayout playLayout,
      @NonNull Button priceBuyBtn, @NonNull LinearLayout priceLayout,
      @NonNull RecyclerView recommendRv, @NonNull ImageButton titleMore,
      @NonNull TitleView titleView, @NonNull TextView videoName, @NonNull TextView videoNum) {
    this.rootView = rootView;
    this.allVideoLayout = allVideoLayout;
    this.audioCountTime = audioCountTime;
    this.audioLayout = audioLayout;
    this.audioNowTime = audioNowTime;
    this.audioPlay = audioPlay;
    this.audioSeekBar = audioSeekBar;
    this.audioTimeLayout = audioTimeLayout;
    this.bottomTv = bottomTv;
    this.commonEdit = commonEdit;
    this.commonLayout = commonLayout;
    this.commonName = commonName;
    this.commonNum = commonNum;
    this.commonRv = commonRv;
    this.courseRv = courseRv;
    this.detailLayout = detailLayout;
    this.favBtn = favBtn;
    this.favBtn2 = favBtn2;
    this.ijkVideoView = ijkVideoView;
    this.nameTv = nameTv;
    this.normalThumb = normalThumb;
    this.playBtn = playBtn;
    this.playLayout = playLayout;
    this.priceBuyBtn = priceBuyBtn;
    this.priceLayout = priceLayout;
    this.recommendRv = recommendRv;
    this.titleMore = titleMore;
    this.titleView = titleView;
    this.videoName = videoName;
    this.videoNum = videoNum;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root-level layout_ attributes have no parent to build
   * LayoutParams from, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityWekePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWekePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it still uses parent to build LayoutParams but
    // returns the layout's own root rather than parent; attaching, when asked for, is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_weke_play, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child ID surfaces here as the exception bind throws, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree, for example a root obtained elsewhere from
   * the same layout; throws instead of returning if any required child is absent.
   */
  @NonNull
  public static ActivityWekePlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw;
    // because id is set before each lookup, it still holds the failing ID at that point. If
    // audio_layout were missing, the first two lookups succeed, id equals R.id.audio_layout at the
    // break, and the message names that resource.
    missingId: {
      id = R.id.all_video_layout;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and yields null when rootView is not a ViewGroup, so such a root fails here at the
      // first ID.
      RelativeLayout allVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (allVideoLayout == null) {
        break missingId;
      }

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

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.common_edit;
      TextView commonEdit = ViewBindings.findChildViewById(rootView, id);
      if (commonEdit == null) {
        break missingId;
      }

      id = R.id.common_layout;
      RelativeLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.common_name;
      TextView commonName = ViewBindings.findChildViewById(rootView, id);
      if (commonName == null) {
        break missingId;
      }

      id = R.id.common_num;
      TextView commonNum = ViewBindings.findChildViewById(rootView, id);
      if (commonNum == null) {
        break missingId;
      }

      id = R.id.common_rv;
      RecyclerView commonRv = ViewBindings.findChildViewById(rootView, id);
      if (commonRv == null) {
        break missingId;
      }

      id = R.id.course_rv;
      RecyclerView courseRv = ViewBindings.findChildViewById(rootView, id);
      if (courseRv == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.fav_btn;
      ImageView favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.fav_btn2;
      ImageView favBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (favBtn2 == null) {
        break missingId;
      }

      id = R.id.ijk_video_view;
      IjkVideoView ijkVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ijkVideoView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.normal_thumb;
      LoadImageView normalThumb = ViewBindings.findChildViewById(rootView, id);
      if (normalThumb == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.price_buy_btn;
      Button priceBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceBuyBtn == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.recommend_rv;
      RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRv == null) {
        break missingId;
      }

      id = R.id.title_more;
      ImageButton titleMore = ViewBindings.findChildViewById(rootView, id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_num;
      TextView videoNum = ViewBindings.findChildViewById(rootView, id);
      if (videoNum == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast throws a ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityWekePlayBinding((RelativeLayout) rootView, allVideoLayout, audioCountTime,
          audioLayout, audioNowTime, audioPlay, audioSeekBar, audioTimeLayout, bottomTv, commonEdit,
          commonLayout, commonName, commonNum, commonRv, courseRv, detailLayout, favBtn, favBtn2,
          ijkVideoView, nameTv, normalThumb, playBtn, playLayout, priceBuyBtn, priceLayout,
          recommendRv, titleMore, titleView, videoName, videoNum);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies exactly
    // which ID was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
