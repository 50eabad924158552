/*
 * Binds a row layout's child views to typed final fields so callers reach them without their own
 * id lookups. Both inflate overloads build the view tree from one layout resource and pass its
 * root to bind. bind looks up every required child by id in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that failed. Fields are set once in the private constructor, so an instance holds no mutable
 * state of its own.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.square.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private;
 * every public field is therefore non-null.
 */
public final class SquareTopicOfflineMsgItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; a root of any other class fails the cast in
   * bind before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View dividerLineHorizontal;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageButton itemClasszoneVideoPlayBtn;

  @NonNull
  public final RoundImageView itemClasszoneVideoThumbIv;

  @NonNull
  public final FrameLayout itemClasszoneVideoViewLayout;

  @NonNull
  public final TextView itemErrorDel;

  @NonNull
  public final LinearLayout itemErrorLayout;

  @NonNull
  public final TextView itemErrorSend;

  @NonNull
  public final ProgressBar itemProgressbar;

  @NonNull
  public final TextView itemTopicMsgAddressTv;

  @NonNull
  public final LinearLayout itemTopicMsgBottomLayout;

  @NonNull
  public final TextView itemTopicMsgCommentTv;

  @NonNull
  public final TextView itemTopicMsgContentTv;

  @NonNull
  public final TextView itemTopicMsgDatetime;

  @NonNull
  public final CircleImageView itemTopicMsgHeadIv;

  @NonNull
  public final GridViewPlus itemTopicMsgImageGv;

  @NonNull
  public final RelativeLayout itemTopicMsgImageGvLayout;

  @NonNull
  public final RelativeLayout itemTopicMsgNameLayout;

  @NonNull
  public final TextView itemTopicMsgNameTv;

  @NonNull
  public final RelativeLayout itemTopicMsgRootview;

  @NonNull
  public final TextView itemTopicMsgZanTv;

  @NonNull
  public final ImageView newMsgIcon;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RelativeLayout rlNewMsg;

  @NonNull
  public final TextView tvNewMsg;

  private SquareTopicOfflineMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLineHorizontal, @NonNull LinearLayout errorLayout,
      @NonNull ImageButton itemClasszoneVideoPlayBtn,
      @NonNull RoundImageView itemClasszoneVideoThumbIv,
      @NonNull FrameLayout itemClasszoneVideoViewLayout, @NonNull TextView itemErrorDel,
      @NonNull LinearLayout itemErrorLayout, @NonNull TextView itemErrorSend,
      @NonNull ProgressBar itemProgressbar, @NonNull TextView itemTopicMsgAddressTv,
      @NonNull LinearLayout itemTopicMsgBottomLayout, @NonNull TextView itemTopicMsgCommentTv,
      @NonNull TextView itemTopicMsgContentTv, @NonNull TextView itemTopicMsgDatetime,
      @NonNull CircleImageView itemTopicMsgHeadIv, @NonNull GridViewPlus itemTopicMsgImageGv,
      @NonNull RelativeLayout itemTopicMsgImageGvLayout,
      @NonNull RelativeLayout itemTopicMsgNameLayout, @NonNull TextView itemTopicMsgNameTv,
      @NonNull RelativeLayout itemTopicMsgRootview, @NonNull TextView itemTopicMsgZanTv,
      @NonNull ImageView newMsgIcon, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTv, @NonNull RelativeLayout rlNewMsg,
      @NonNull TextView tvNewMsg) {
    // References are stored as given; the binding shares the live views with the hierarchy rather
    // than holding copies.
    this.rootView = rootView;
    this.dividerLineHorizontal = dividerLineHorizontal;
    this.errorLayout = errorLayout;
    this.itemClasszoneVideoPlayBtn = itemClasszoneVideoPlayBtn;
    this.itemClasszoneVideoThumbIv = itemClasszoneVideoThumbIv;
    this.itemClasszoneVideoViewLayout = itemClasszoneVideoViewLayout;
    this.itemErrorDel = itemErrorDel;
    this.itemErrorLayout = itemErrorLayout;
    this.itemErrorSend = itemErrorSend;
    this.itemProgressbar = itemProgressbar;
    this.itemTopicMsgAddressTv = itemTopicMsgAddressTv;
    this.itemTopicMsgBottomLayout = itemTopicMsgBottomLayout;
    this.itemTopicMsgCommentTv = itemTopicMsgCommentTv;
    this.itemTopicMsgContentTv = itemTopicMsgContentTv;
    this.itemTopicMsgDatetime = itemTopicMsgDatetime;
    this.itemTopicMsgHeadIv = itemTopicMsgHeadIv;
    this.itemTopicMsgImageGv = itemTopicMsgImageGv;
    this.itemTopicMsgImageGvLayout = itemTopicMsgImageGvLayout;
    this.itemTopicMsgNameLayout = itemTopicMsgNameLayout;
    this.itemTopicMsgNameTv = itemTopicMsgNameTv;
    this.itemTopicMsgRootview = itemTopicMsgRootview;
    this.itemTopicMsgZanTv = itemTopicMsgZanTv;
    this.newMsgIcon = newMsgIcon;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.rlNewMsg = rlNewMsg;
    this.tvNewMsg = tvNewMsg;
  }

  /**
   * Part of the ViewBinding contract; callers add this view to the screen or adapter row.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout params of the layout's root element, and the
   * returned view is attached to nothing until the caller adds it.
   */
  @NonNull
  public static SquareTopicOfflineMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTopicOfflineMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params, and
    // attaching is done separately below. A true attachToParent therefore needs a non-null parent,
    // or the addView call throws.
    View root = inflater.inflate(R.layout.square_topic_offline_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as an exception, after the view has already been added to
    // the parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example a recycled row, and validates it the same way
   * inflate does.
   */
  @NonNull
  public static SquareTopicOfflineMsgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A labelled block: each break skips the constructor and falls through to the error code with
    // id still holding the lookup that failed.
    missingId: {
      // Order matters only for the error message. If both error_layout and progress_tv were
      // absent, the block stops at error_layout, the second lookup, so that is the id reported.
      id = R.id.divider_line_horizontal;
      View dividerLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineHorizontal == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.item_classzone_video_play_btn;
      // findChildViewById is generic and infers its type from this assignment, so a view with the
      // right id but a different class throws ClassCastException here instead of the missing-view
      // error.
      ImageButton itemClasszoneVideoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneVideoPlayBtn == null) {
        break missingId;
      }

      id = R.id.item_classzone_video_thumb_iv;
      RoundImageView itemClasszoneVideoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneVideoThumbIv == null) {
        break missingId;
      }

      id = R.id.item_classzone_video_view_layout;
      FrameLayout itemClasszoneVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.item_error_del;
      TextView itemErrorDel = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorDel == null) {
        break missingId;
      }

      id = R.id.item_error_layout;
      LinearLayout itemErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorLayout == null) {
        break missingId;
      }

      id = R.id.item_error_send;
      TextView itemErrorSend = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorSend == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_address_tv;
      TextView itemTopicMsgAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgAddressTv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_bottom_layout;
      LinearLayout itemTopicMsgBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgBottomLayout == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_comment_tv;
      TextView itemTopicMsgCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgCommentTv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_content_tv;
      TextView itemTopicMsgContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgContentTv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_datetime;
      TextView itemTopicMsgDatetime = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgDatetime == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_head_iv;
      CircleImageView itemTopicMsgHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgHeadIv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_image_gv;
      // GridViewPlus comes from the common library module, so that module's class must match the
      // class named in the layout for this cast to succeed.
      GridViewPlus itemTopicMsgImageGv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgImageGv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_image_gv_layout;
      RelativeLayout itemTopicMsgImageGvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgImageGvLayout == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_name_layout;
      RelativeLayout itemTopicMsgNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgNameLayout == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_name_tv;
      TextView itemTopicMsgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgNameTv == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and does not match rootView itself, so this id
      // must belong to a descendant; an id placed on the root element would be reported missing.
      id = R.id.item_topic_msg_rootview;
      RelativeLayout itemTopicMsgRootview = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgRootview == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_zan_tv;
      TextView itemTopicMsgZanTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgZanTv == null) {
        break missingId;
      }

      id = R.id.new_msg_icon;
      ImageView newMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (newMsgIcon == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.rl_new_msg;
      RelativeLayout rlNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlNewMsg == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the 26 lookups returned null.
      id = R.id.tv_new_msg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new SquareTopicOfflineMsgItemBinding((LinearLayout) rootView,
          dividerLineHorizontal, errorLayout, itemClasszoneVideoPlayBtn, itemClasszoneVideoThumbIv,
          itemClasszoneVideoViewLayout, itemErrorDel, itemErrorLayout, itemErrorSend,
          itemProgressbar, itemTopicMsgAddressTv, itemTopicMsgBottomLayout, itemTopicMsgCommentTv,
          itemTopicMsgContentTv, itemTopicMsgDatetime, itemTopicMsgHeadIv, itemTopicMsgImageGv,
          itemTopicMsgImageGvLayout, itemTopicMsgNameLayout, itemTopicMsgNameTv,
          itemTopicMsgRootview, itemTopicMsgZanTv, newMsgIcon, progressLayout, progressTv,
          rlNewMsg, tvNewMsg);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a missing view must catch that type;
    // nothing is returned on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
