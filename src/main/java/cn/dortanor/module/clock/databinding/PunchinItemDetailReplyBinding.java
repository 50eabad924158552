/*
 * Binds the punchin_item_detail_reply layout, a RelativeLayout root, to six children: a
 * CircleImageView, three TextViews, an EmoteTextView and an ImageView. inflate builds the tree and
 * passes its root to bind. bind looks up head_iv, name, reply_content, reply_date, reply_icon and
 * reply_reply in that order, throwing on the first one absent. Otherwise it builds a holder whose
 * fields are final.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.clock.R;

public final class PunchinItemDetailReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headIv;

  /**
   * name here is a plain TextView, while the comment item binding uses EmoteTextView for its own
   * name field; each binding casts to its own type.
   */
  @NonNull
  public final TextView name;

  /**
   * The only EmoteTextView among this layout's bound children.
   */
  @NonNull
  public final EmoteTextView replyContent;

  @NonNull
  public final TextView replyDate;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView replyReply;

  /**
   * Private; bind is the only way to obtain a holder, so every field is set and non-null.
   */
  private PunchinItemDetailReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headIv, @NonNull TextView name,
      @NonNull EmoteTextView replyContent, @NonNull TextView replyDate,
      @NonNull ImageView replyIcon, @NonNull TextView replyReply) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.name = name;
    this.replyContent = replyContent;
    this.replyDate = replyDate;
    this.replyIcon = replyIcon;
    this.replyReply = replyReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punchin_item_detail_reply, parent, false);
    // Requires a non-null parent; the view is added only after inflation with parent's layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemDetailReplyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head_iv;
      // findChildViewById searches below rootView only, returning null when rootView has no
      // children or is not a ViewGroup.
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
      // If the view at reply_content is a plain TextView rather than an EmoteTextView, this
      // assignment throws ClassCastException instead of reaching the missing-id path.
      EmoteTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_date;
      TextView replyDate = ViewBindings.findChildViewById(rootView, id);
      if (replyDate == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.reply_reply;
      TextView replyReply = ViewBindings.findChildViewById(rootView, id);
      if (replyReply == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new PunchinItemDetailReplyBinding((RelativeLayout) rootView, headIv, name,
          replyContent, replyDate, replyIcon, replyReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
