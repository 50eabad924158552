/*
 * Holds the views of the square_item_detail_reply layout: a RelativeLayout root with a
 * CircleImageView, an EmoteTextView and three TextViews. inflate creates the tree and bind
 * resolves the five ids in order into final fields. Binding fails with NullPointerException at the
 * first id not found.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.square.R;

public final class SquareItemDetailReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final EmoteTextView replyContent;

  @NonNull
  public final TextView replyDate;

  @NonNull
  public final TextView replyReply;

  private SquareItemDetailReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headIv, @NonNull TextView name,
      @NonNull EmoteTextView replyContent, @NonNull TextView replyDate,
      @NonNull TextView replyReply) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.name = name;
    this.replyContent = replyContent;
    this.replyDate = replyDate;
    this.replyReply = replyReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given the parent for layout parameters but never attaches. addView does that
    // afterwards, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.square_item_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemDetailReplyBinding bind(@NonNull View rootView) {
    int id;
    // The order is head_iv, name, reply_content, reply_date, reply_reply. Each id is saved before
    // its lookup, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reply_content;
      EmoteTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_date;
      TextView replyDate = ViewBindings.findChildViewById(rootView, id);
      if (replyDate == null) {
        break missingId;
      }

      id = R.id.reply_reply;
      TextView replyReply = ViewBindings.findChildViewById(rootView, id);
      if (replyReply == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new SquareItemDetailReplyBinding((RelativeLayout) rootView, headIv, name,
          replyContent, replyDate, replyReply);
    }
    // For example, if head_iv and name are present but reply_content is not, id is
    // R.id.reply_content, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
