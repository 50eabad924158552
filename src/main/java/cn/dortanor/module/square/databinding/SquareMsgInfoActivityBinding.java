/*
 * Binds the square_msg_info_activity layout, whose RelativeLayout root holds a TitleView, a header
 * with avatar, name, time, address and content text, an image grid, a video thumbnail with a play
 * button, comment and zan text views, a TabLayout over an AutoHeightViewPager, and a bottom
 * LinearLayout. inflate builds the layout and hands the root to bind. bind searches twenty-one
 * children by id in a fixed order and stops at the first missing one with a NullPointerException
 * that names it. Every child is then exposed as a final public field, and getRoot returns the view
 * to show.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;
import cn.dortanor.module.square.R;

import com.google.android.material.tabs.TabLayout;

/**
 * 广场-详情-主
 */
public final class SquareMsgInfoActivityBinding implements ViewBinding {
  /**
   * This is the layout root; contentSquareMsgInfo refers to this same object because bind passes
   * the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as plain View, so whatever widget carries this id in the layout is accepted
   * without being narrowed to a more specific class.
   */
  @NonNull
  public final View classzoneDetailPagerLayout;

  /**
   * This is the same instance as rootView, not a separate child, so any state set on one is seen
   * on the other.
   */
  @NonNull
  public final RelativeLayout contentSquareMsgInfo;

  @NonNull
  public final LinearLayout detailClasszoneBottomLayout;

  @NonNull
  public final TextView itemTopicInfoCommentTv;

  @NonNull
  public final TextView itemTopicInfoZanTv;

  @NonNull
  public final TextView itemTopicMsgAddressTv;

  @NonNull
  public final TextView itemTopicMsgContentTv;

  @NonNull
  public final TextView itemTopicMsgDatetime;

  @NonNull
  public final ImageButton itemTopicMsgDownArrow;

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
  public final TextView itemTopicMsgReUp;

  /**
   * Despite its name, this is a child found by id; it is neither rootView nor
   * contentSquareMsgInfo.
   */
  @NonNull
  public final RelativeLayout itemTopicMsgRootview;

  @NonNull
  public final ImageButton itemVideoPlayBtn;

  @NonNull
  public final RoundImageView itemVideoThumbIv;

  @NonNull
  public final FrameLayout itemVideoViewLayout;

  /**
   * bind only finds this pager and the grid view and does no setup. Adapters and any link between
   * squareDetailTab and this pager are left to the caller.
   */
  @NonNull
  public final AutoHeightViewPager squareDetailPager;

  @NonNull
  public final TabLayout squareDetailTab;

  @NonNull
  public final TitleView titleView;

  /**
   * The constructor is private, so an instance comes only from inflate or bind, which check every
   * argument first. Many parameters share a type, so the argument order in bind must match this
   * list exactly; swapping two TextViews would still compile.
   */
  private SquareMsgInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View classzoneDetailPagerLayout, @NonNull RelativeLayout contentSquareMsgInfo,
      @NonNull LinearLayout detailClasszoneBottomLayout, @NonNull TextView itemTopicInfoCommentTv,
      @NonNull TextView itemTopicInfoZanTv, @NonNull TextView itemTopicMsgAddressTv,
      @NonNull TextView itemTopicMsgContentTv, @NonNull TextView itemTopicMsgDatetime,
      @NonNull ImageButton itemTopicMsgDownArrow, @NonNull CircleImageView itemTopicMsgHeadIv,
      @NonNull GridViewPlus itemTopicMsgImageGv,
      @NonNull RelativeLayout itemTopicMsgImageGvLayout,
      @NonNull RelativeLayout itemTopicMsgNameLayout, @NonNull TextView itemTopicMsgNameTv,
      @NonNull TextView itemTopicMsgReUp, @NonNull RelativeLayout itemTopicMsgRootview,
      @NonNull ImageButton itemVideoPlayBtn, @NonNull RoundImageView itemVideoThumbIv,
      @NonNull FrameLayout itemVideoViewLayout, @NonNull AutoHeightViewPager squareDetailPager,
      @NonNull TabLayout squareDetailTab, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.classzoneDetailPagerLayout = classzoneDetailPagerLayout;
    this.contentSquareMsgInfo = contentSquareMsgInfo;
    this.detailClasszoneBottomLayout = detailClasszoneBottomLayout;
    this.itemTopicInfoCommentTv = itemTopicInfoCommentTv;
    this.itemTopicInfoZanTv = itemTopicInfoZanTv;
    this.itemTopicMsgAddressTv = itemTopicMsgAddressTv;
    this.itemTopicMsgContentTv = itemTopicMsgContentTv;
    this.itemTopicMsgDatetime = itemTopicMsgDatetime;
    this.itemTopicMsgDownArrow = itemTopicMsgDownArrow;
    this.itemTopicMsgHeadIv = itemTopicMsgHeadIv;
    this.itemTopicMsgImageGv = itemTopicMsgImageGv;
    this.itemTopicMsgImageGvLayout = itemTopicMsgImageGvLayout;
    this.itemTopicMsgNameLayout = itemTopicMsgNameLayout;
    this.itemTopicMsgNameTv = itemTopicMsgNameTv;
    this.itemTopicMsgReUp = itemTopicMsgReUp;
    this.itemTopicMsgRootview = itemTopicMsgRootview;
    this.itemVideoPlayBtn = itemVideoPlayBtn;
    this.itemVideoThumbIv = itemVideoThumbIv;
    this.itemVideoViewLayout = itemVideoViewLayout;
    this.squareDetailPager = squareDetailPager;
    this.squareDetailTab = squareDetailTab;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareMsgInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent. Use the three-argument form when the root should take its
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareMsgInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so root is always the
    // layout root and not the parent. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.square_msg_info_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMsgInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, then breaks out of this block if the view is absent.
    // The code after the block runs only on that path, because the success path returns from
    // inside it.
    missingId: {
      id = R.id.classzone_detail_pager_layout;
      View classzoneDetailPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (classzoneDetailPagerLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as the content container. The cast throws
      // ClassCastException if bind is given a root that is not a RelativeLayout.
      RelativeLayout contentSquareMsgInfo = (RelativeLayout) rootView;

      // Example: if the layout lacks detail_classzone_bottom_layout, id was last set to that value
      // and the block is left here. The message then ends with that resource's name, and later
      // views such as title_view are never searched.
      id = R.id.detail_classzone_bottom_layout;
      LinearLayout detailClasszoneBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailClasszoneBottomLayout == null) {
        break missingId;
      }

      id = R.id.item_topic_info_comment_tv;
      TextView itemTopicInfoCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicInfoCommentTv == null) {
        break missingId;
      }

      id = R.id.item_topic_info_zan_tv;
      TextView itemTopicInfoZanTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicInfoZanTv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_address_tv;
      TextView itemTopicMsgAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgAddressTv == null) {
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

      id = R.id.item_topic_msg_down_arrow;
      ImageButton itemTopicMsgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgDownArrow == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_head_iv;
      CircleImageView itemTopicMsgHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgHeadIv == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_image_gv;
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

      id = R.id.item_topic_msg_re_up;
      TextView itemTopicMsgReUp = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgReUp == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_rootview;
      RelativeLayout itemTopicMsgRootview = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgRootview == null) {
        break missingId;
      }

      id = R.id.item_video_play_btn;
      ImageButton itemVideoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPlayBtn == null) {
        break missingId;
      }

      id = R.id.item_video_thumb_iv;
      RoundImageView itemVideoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoThumbIv == null) {
        break missingId;
      }

      id = R.id.item_video_view_layout;
      FrameLayout itemVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.square_detail_pager;
      AutoHeightViewPager squareDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (squareDetailPager == null) {
        break missingId;
      }

      id = R.id.square_detail_tab;
      TabLayout squareDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (squareDetailTab == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-one searched children
      // were found, so every @NonNull field holds a real view.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, which gives the same object already
      // passed as contentSquareMsgInfo.
      return new SquareMsgInfoActivityBinding((RelativeLayout) rootView,
          classzoneDetailPagerLayout, contentSquareMsgInfo, detailClasszoneBottomLayout,
          itemTopicInfoCommentTv, itemTopicInfoZanTv, itemTopicMsgAddressTv,
          itemTopicMsgContentTv, itemTopicMsgDatetime, itemTopicMsgDownArrow, itemTopicMsgHeadIv,
          itemTopicMsgImageGv, itemTopicMsgImageGvLayout, itemTopicMsgNameLayout, itemTopicMsgNameTv,
          itemTopicMsgReUp, itemTopicMsgRootview, itemVideoPlayBtn, itemVideoThumbIv,
          itemVideoViewLayout, squareDetailPager, squareDetailTab, titleView);
    }
    // getResourceName turns the numeric id into its package-qualified type/name form, so the
    // message shows the id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
