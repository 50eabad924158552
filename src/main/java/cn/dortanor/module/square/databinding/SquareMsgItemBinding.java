/*
 * Maps the square_msg_item layout onto typed, final fields so callers can reach each child view
 * without their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up all twenty-one child views by id in a fixed sequence, stops at the first one that
 * is absent and throws an exception naming it. Otherwise it hands the views and the root to the
 * private constructor. The root must be a LinearLayout, since bind casts it. An instance keeps the
 * references found at bind time and never looks the views up again.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import cn.dortanor.module.square.R;

public final class SquareMsgItemBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLineHorizontal;

  @NonNull
  public final ImageButton itemClasszoneVideoPlayBtn;

  @NonNull
  public final RoundImageView itemClasszoneVideoThumbIv;

  @NonNull
  public final FrameLayout itemClasszoneVideoViewLayout;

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
   * Despite its name, this is a child found by id under the root, not the view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemTopicMsgRootview;

  @NonNull
  public final TextView itemTopicMsgZanTv;

  @NonNull
  public final ImageView newMsgIcon;

  @NonNull
  public final RelativeLayout rlNewMsg;

  @NonNull
  public final TextView tvNewMsg;

  /**
   * Private, so bind is the only way to build an instance, and each field is set only after its
   * lookup has returned a non-null view. The parameter order must match the order in which bind
   * passes the views, since several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private SquareMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLineHorizontal, @NonNull ImageButton itemClasszoneVideoPlayBtn,
      @NonNull RoundImageView itemClasszoneVideoThumbIv,
      @NonNull FrameLayout itemClasszoneVideoViewLayout,
      @NonNull TextView itemTopicMsgAddressTv,
      @NonNull LinearLayout itemTopicMsgBottomLayout,
      @NonNull TextView itemTopicMsgCommentTv, @NonNull TextView itemTopicMsgContentTv,
      @NonNull TextView itemTopicMsgDatetime, @NonNull ImageButton itemTopicMsgDownArrow,
      @NonNull CircleImageView itemTopicMsgHeadIv, @NonNull GridViewPlus itemTopicMsgImageGv,
      @NonNull RelativeLayout itemTopicMsgImageGvLayout,
      @NonNull RelativeLayout itemTopicMsgNameLayout, @NonNull TextView itemTopicMsgNameTv,
      @NonNull TextView itemTopicMsgReUp, @NonNull RelativeLayout itemTopicMsgRootview,
      @NonNull TextView itemTopicMsgZanTv, @NonNull ImageView newMsgIcon,
      @NonNull RelativeLayout rlNewMsg, @NonNull TextView tvNewMsg) {
    this.rootView = rootView;
    this.dividerLineHorizontal = dividerLineHorizontal;
    this.itemClasszoneVideoPlayBtn = itemClasszoneVideoPlayBtn;
    this.itemClasszoneVideoThumbIv = itemClasszoneVideoThumbIv;
    this.itemClasszoneVideoViewLayout = itemClasszoneVideoViewLayout;
    this.itemTopicMsgAddressTv = itemTopicMsgAddressTv;
    this.itemTopicMsgBottomLayout = itemTopicMsgBottomLayout;
    this.itemTopicMsgCommentTv = itemTopicMsgCommentTv;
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
    this.itemTopicMsgZanTv = itemTopicMsgZanTv;
    this.newMsgIcon = newMsgIcon;
    this.rlNewMsg = rlNewMsg;
    this.tvNewMsg = tvNewMsg;
  }

  /**
   * Narrows the interface's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and its own
   * layout_ attributes are dropped. Use the three-argument form when the item will sit inside a
   * ViewGroup.
   */
  @NonNull
  public static SquareMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from that parent. The call still returns the layout root itself rather than the parent, so
    // bind searches the right view.
    View root = inflater.inflate(R.layout.square_msg_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Because attaching happens before bind, a missing child makes bind throw while the root stays
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMsgItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Labeled block. Any null lookup breaks out to the throw below with id still holding that
    // view's id, and the return inside the block is the only way to succeed.
    missingId: {
      id = R.id.divider_line_horizontal;
      // The lookups run in this fixed order, so when several views are absent, the first in this
      // sequence is the one reported. For example, with both new_msg_icon and tv_new_msg absent,
      // the error names new_msg_icon, because it is checked six steps earlier.
      View dividerLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineHorizontal == null) {
        break missingId;
      }

      id = R.id.item_classzone_video_play_btn;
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
      // The lookup's generic return type is inferred from the declared type here, so a view of
      // another class under this id fails with a ClassCastException at this assignment rather than
      // through the missing-view path.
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

      id = R.id.rl_new_msg;
      RelativeLayout rlNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlNewMsg == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast still throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new SquareMsgItemBinding((LinearLayout) rootView, dividerLineHorizontal,
          itemClasszoneVideoPlayBtn, itemClasszoneVideoThumbIv, itemClasszoneVideoViewLayout,
          itemTopicMsgAddressTv, itemTopicMsgBottomLayout, itemTopicMsgCommentTv,
          itemTopicMsgContentTv, itemTopicMsgDatetime, itemTopicMsgDownArrow, itemTopicMsgHeadIv,
          itemTopicMsgImageGv, itemTopicMsgImageGvLayout, itemTopicMsgNameLayout,
          itemTopicMsgNameTv, itemTopicMsgReUp, itemTopicMsgRootview, itemTopicMsgZanTv,
          newMsgIcon, rlNewMsg, tvNewMsg);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // form, so the message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of bind, or out of either inflate overload,
    // to whoever asked for the binding unless that caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
