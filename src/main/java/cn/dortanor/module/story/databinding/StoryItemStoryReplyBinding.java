/*
 * Holds typed references to thirteen child views of the story_item_story_reply layout and to its
 * LinearLayout root. Both inflate methods end in bind, which finds each view by id once and passes
 * them to the private constructor, so every field is final and set only at binding. The class
 * keeps two references to the root: the private rootView_ behind getRoot, and the public field
 * rootView. bind fills both from casts of the same view it was given, so they refer to one object.
 * If any id is absent from the layout, bind throws a NullPointerException naming the first such
 * id.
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

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.story.R;

public final class StoryItemStoryReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView itemStoryReplyFrom;

  @NonNull
  public final EmoteTextView itemTopicMsgContentTv;

  @NonNull
  public final TextView itemTopicMsgDatetime;

  @NonNull
  public final ImageButton itemTopicMsgDownArrow;

  @NonNull
  public final CircleImageView itemTopicMsgHeadIv;

  @NonNull
  public final RelativeLayout itemTopicMsgNameLayout;

  @NonNull
  public final TextView itemTopicMsgNameTv;

  @NonNull
  public final LinearLayout itemTopicMsgRootview;

  @NonNull
  public final LinearLayout llParentReply;

  /**
   * This field does not come from a child lookup; bind assigns the root view itself here.
   * ViewBindings.findChildViewById only searches beneath the root, so it could never return the
   * root. It is the same object as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topicMsgBtnComplain;

  @NonNull
  public final TextView topicMsgBtnDelete;

  @NonNull
  public final LinearLayout topicMsgLlPopupView;

  @NonNull
  public final EmoteTextView tvParentContent;

  /**
   * The parameters follow the field order. The eleventh argument, rootView, is the root again and
   * is separate from the first parameter, rootView_.
   */
  private StoryItemStoryReplyBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView itemStoryReplyFrom, @NonNull EmoteTextView itemTopicMsgContentTv,
      @NonNull TextView itemTopicMsgDatetime, @NonNull ImageButton itemTopicMsgDownArrow,
      @NonNull CircleImageView itemTopicMsgHeadIv,
      @NonNull RelativeLayout itemTopicMsgNameLayout, @NonNull TextView itemTopicMsgNameTv,
      @NonNull LinearLayout itemTopicMsgRootview, @NonNull LinearLayout llParentReply,
      @NonNull LinearLayout rootView, @NonNull TextView topicMsgBtnComplain,
      @NonNull TextView topicMsgBtnDelete, @NonNull LinearLayout topicMsgLlPopupView,
      @NonNull EmoteTextView tvParentContent) {
    this.rootView_ = rootView_;
    this.itemStoryReplyFrom = itemStoryReplyFrom;
    this.itemTopicMsgContentTv = itemTopicMsgContentTv;
    this.itemTopicMsgDatetime = itemTopicMsgDatetime;
    this.itemTopicMsgDownArrow = itemTopicMsgDownArrow;
    this.itemTopicMsgHeadIv = itemTopicMsgHeadIv;
    this.itemTopicMsgNameLayout = itemTopicMsgNameLayout;
    this.itemTopicMsgNameTv = itemTopicMsgNameTv;
    this.itemTopicMsgRootview = itemTopicMsgRootview;
    this.llParentReply = llParentReply;
    this.rootView = rootView;
    this.topicMsgBtnComplain = topicMsgBtnComplain;
    this.topicMsgBtnDelete = topicMsgBtnDelete;
    this.topicMsgLlPopupView = topicMsgLlPopupView;
    this.tvParentContent = tvParentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static StoryItemStoryReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemStoryReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, which bind needs, rather
    // than the parent. The parent still supplies LayoutParams, and addView performs the attach
    // afterwards.
    View root = inflater.inflate(R.layout.story_item_story_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemStoryReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups follow the order written here. For example, if both item_topic_msg_datetime and
    // tv_parent_content are absent, the block exits at datetime and only that id is reported.
    missingId: {
      id = R.id.item_story_reply_from;
      // findChildViewById is generic, so its result is cast to the declared type when assigned. A
      // view with the right id but a different class throws ClassCastException instead of
      // producing null.
      TextView itemStoryReplyFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemStoryReplyFrom == null) {
        break missingId;
      }

      id = R.id.item_topic_msg_content_tv;
      EmoteTextView itemTopicMsgContentTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_topic_msg_rootview;
      LinearLayout itemTopicMsgRootview = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicMsgRootview == null) {
        break missingId;
      }

      id = R.id.ll_parent_reply;
      LinearLayout llParentReply = ViewBindings.findChildViewById(rootView, id);
      if (llParentReply == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the nine lookups above succeed. This local shares the
      // private field's name, but it becomes the public rootView field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.topic_msg_btn_complain;
      TextView topicMsgBtnComplain = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgBtnComplain == null) {
        break missingId;
      }

      id = R.id.topic_msg_btn_delete;
      TextView topicMsgBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgBtnDelete == null) {
        break missingId;
      }

      id = R.id.topic_msg_ll_popup_view;
      LinearLayout topicMsgLlPopupView = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgLlPopupView == null) {
        break missingId;
      }

      id = R.id.tv_parent_content;
      EmoteTextView tvParentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvParentContent == null) {
        break missingId;
      }

      // The first argument and the eleventh are both the root: one is a fresh cast, the other is
      // the rootView_ local from above.
      return new StoryItemStoryReplyBinding((LinearLayout) rootView, itemStoryReplyFrom,
          itemTopicMsgContentTv, itemTopicMsgDatetime, itemTopicMsgDownArrow, itemTopicMsgHeadIv,
          itemTopicMsgNameLayout, itemTopicMsgNameTv, itemTopicMsgRootview, llParentReply, rootView_,
          topicMsgBtnComplain, topicMsgBtnDelete, topicMsgLlPopupView, tvParentContent);
    }
    // This turns the last id recorded before the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
