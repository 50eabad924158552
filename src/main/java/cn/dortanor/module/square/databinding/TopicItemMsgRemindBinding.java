/*
 * Binds the topic_item_msg_remind layout, rooted at a RelativeLayout, to nine final view fields
 * that mix platform widgets with the custom types EmoteTextView, RoundImageView and
 * CircleImageView. Both inflate overloads pass the inflated root to bind, which searches for each
 * id in turn and stops at the first one missing. The private constructor runs only when all nine
 * are found, so a binding never holds a null view. A missing id becomes a NullPointerException
 * naming the resource, while a found view of the wrong class fails earlier, at its typed
 * assignment.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.square.R;

public final class TopicItemMsgRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemRemindContentLayout;

  @NonNull
  public final EmoteTextView itemRemindContentTv;

  @NonNull
  public final RoundImageView itemRemindFromIv;

  @NonNull
  public final TextView itemRemindFromTv;

  @NonNull
  public final CircleImageView itemRemindHeadIv;

  @NonNull
  public final TextView itemRemindName;

  @NonNull
  public final TextView itemRemindTime;

  @NonNull
  public final TextView itemRemindTopicName;

  @NonNull
  public final ImageView itemRemindZanIv;

  /**
   * Private, so instances come only from bind; four parameters are TextView, so the argument order
   * in bind decides which field each of those views lands in.
   */
  private TopicItemMsgRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemRemindContentLayout, @NonNull EmoteTextView itemRemindContentTv,
      @NonNull RoundImageView itemRemindFromIv, @NonNull TextView itemRemindFromTv,
      @NonNull CircleImageView itemRemindHeadIv, @NonNull TextView itemRemindName,
      @NonNull TextView itemRemindTime, @NonNull TextView itemRemindTopicName,
      @NonNull ImageView itemRemindZanIv) {
    this.rootView = rootView;
    this.itemRemindContentLayout = itemRemindContentLayout;
    this.itemRemindContentTv = itemRemindContentTv;
    this.itemRemindFromIv = itemRemindFromIv;
    this.itemRemindFromTv = itemRemindFromTv;
    this.itemRemindHeadIv = itemRemindHeadIv;
    this.itemRemindName = itemRemindName;
    this.itemRemindTime = itemRemindTime;
    this.itemRemindTopicName = itemRemindTopicName;
    this.itemRemindZanIv = itemRemindZanIv;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View declared by
   * ViewBinding, so callers can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemMsgRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container from which to derive layout parameters;
    // use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemMsgRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_item_msg_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemMsgRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if only item_remind_zan_iv is absent, the first eight lookups succeed, the ninth
      // breaks with id equal to R.id.item_remind_zan_iv, and the exception message names that
      // entry.
      id = R.id.item_remind_content_layout;
      LinearLayout itemRemindContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindContentLayout == null) {
        break missingId;
      }

      id = R.id.item_remind_content_tv;
      // The match is cast to EmoteTextView at this assignment; if the layout gives
      // item_remind_content_tv a plain TextView, this throws ClassCastException instead of
      // reaching the missing-id path.
      EmoteTextView itemRemindContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindContentTv == null) {
        break missingId;
      }

      id = R.id.item_remind_from_iv;
      RoundImageView itemRemindFromIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindFromIv == null) {
        break missingId;
      }

      id = R.id.item_remind_from_tv;
      TextView itemRemindFromTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindFromTv == null) {
        break missingId;
      }

      id = R.id.item_remind_head_iv;
      CircleImageView itemRemindHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindHeadIv == null) {
        break missingId;
      }

      id = R.id.item_remind_name;
      TextView itemRemindName = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindName == null) {
        break missingId;
      }

      id = R.id.item_remind_time;
      TextView itemRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindTime == null) {
        break missingId;
      }

      id = R.id.item_remind_topic_name;
      TextView itemRemindTopicName = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindTopicName == null) {
        break missingId;
      }

      id = R.id.item_remind_zan_iv;
      ImageView itemRemindZanIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRemindZanIv == null) {
        break missingId;
      }

      // Reached only after all nine lookups passed; the root must be a RelativeLayout for this
      // cast to succeed.
      return new TopicItemMsgRemindBinding((RelativeLayout) rootView, itemRemindContentLayout,
          itemRemindContentTv, itemRemindFromIv, itemRemindFromTv, itemRemindHeadIv, itemRemindName,
          itemRemindTime, itemRemindTopicName, itemRemindZanIv);
    }
    // getResourceName gives a package:type/entry string for the id recorded by the failed lookup,
    // so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
