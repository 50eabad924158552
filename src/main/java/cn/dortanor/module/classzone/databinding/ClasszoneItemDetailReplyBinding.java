/*
 * Binds the classzone_item_detail_reply layout: a RelativeLayout root with a CircleImageView, an
 * EmoteTextView for replyContent, one ImageView, and three text views named name, replyDate and
 * replyReply. bind resolves all six children, and the constructor stores them in final public
 * fields that callers read directly. getRoot gives back the same RelativeLayout for adding to a
 * list or container. Binding is all or nothing: no instance is built unless every child is found.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemDetailReplyBinding implements ViewBinding {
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
  public final ImageView replyIcon;

  @NonNull
  public final TextView replyReply;

  /**
   * Private so that bind is the only way in, and bind calls it only after all six lookups have
   * returned non-null views.
   */
  private ClasszoneItemDetailReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headIv, @NonNull TextView name, @NonNull EmoteTextView replyContent,
      @NonNull TextView replyDate, @NonNull ImageView replyIcon, @NonNull TextView replyReply) {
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
  public static ClasszoneItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classzone_item_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemDetailReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups walk head_iv, name, reply_content, reply_date, reply_icon and reply_reply in
    // turn. If reply_date is missing, the first three succeed, id is left at R.id.reply_date and
    // the exception names it.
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
      // Typed as EmoteTextView, so the view with this ID must be that class or a subclass, or the
      // assignment throws ClassCastException.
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

      return new ClasszoneItemDetailReplyBinding((RelativeLayout) rootView, headIv, name,
          replyContent, replyDate, replyIcon, replyReply);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
