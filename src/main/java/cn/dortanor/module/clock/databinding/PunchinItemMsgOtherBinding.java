/*
 * Gives typed access to the views of a plainer message item inflated from punchin_item_msg_other
 * and rooted in a LinearLayout: avatar, name, time, a mark icon, a more button and two content
 * texts with their container. Its fields are a subset of those in the news item binding and use
 * the same id names, but they are looked up only inside this layout's own tree. inflate builds the
 * tree and passes it to bind, which returns an instance with all eight children set or throws
 * naming the first id it could not find.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.clock.R;

public final class PunchinItemMsgOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentFull;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView tchMarkIv;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, after every required child was found.
   */
  private PunchinItemMsgOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull ImageView moreBtn, @NonNull TextView name,
      @NonNull ImageView tchMarkIv, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.moreBtn = moreBtn;
    this.name = name;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemMsgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent and is not attached, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemMsgOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.punchin_item_msg_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemMsgOtherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first id that failed; with
    // content present and content_full absent, the error reports content_full.
    missingId: {
      id = R.id.content;
      // The generic lookup casts at the assignment, so a child with this id but the wrong class
      // throws ClassCastException instead of reaching the missing-view message.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_full;
      TextView contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tch_mark_iv;
      ImageView tchMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (tchMarkIv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and content, contentFull, name and time are
      // all TextView, so their order here must match the constructor's parameters.
      return new PunchinItemMsgOtherBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, moreBtn, name, tchMarkIv, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a missing child always ends in this exception carrying the
    // resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
