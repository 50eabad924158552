/*
 * Inflates R.layout.item_weke_comment and keeps typed references to its LinearLayout root and six
 * child views. These are two EmoteTextViews, a CircleImageView, two TextViews and a nested
 * LinearLayout. Both inflate overloads pass the root to bind. bind checks all six ids in a fixed
 * order before calling the private constructor, so a returned binding has no null fields. If a
 * view is missing, bind throws.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.weke.R;

/**
 * 课程评论item
 */
public final class ItemWekeCommentBinding implements ViewBinding {
  /**
   * Holds the view bound by bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmoteTextView content;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout parentReply;

  @NonNull
  public final EmoteTextView parentTv;

  @NonNull
  public final TextView time;

  /**
   * The constructor is private, so instances exist only after bind has found all six views.
   */
  private ItemWekeCommentBinding(@NonNull LinearLayout rootView, @NonNull EmoteTextView content,
      @NonNull CircleImageView logo, @NonNull TextView name, @NonNull LinearLayout parentReply,
      @NonNull EmoteTextView parentTv, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.logo = logo;
    this.name = name;
    this.parentReply = parentReply;
    this.parentTv = parentTv;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. parent still provides
    // layout params, and addView attaches the root only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weke_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go content, logo, name, parent_reply, parent_tv, time. The first miss breaks out
    // with id still naming it. For example, if parent_reply and time are both absent, only
    // parent_reply appears in the error.
    missingId: {
      id = R.id.content;
      EmoteTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent_reply;
      LinearLayout parentReply = ViewBindings.findChildViewById(rootView, id);
      if (parentReply == null) {
        break missingId;
      }

      id = R.id.parent_tv;
      EmoteTextView parentTv = ViewBindings.findChildViewById(rootView, id);
      if (parentTv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemWekeCommentBinding((LinearLayout) rootView, content, logo, name, parentReply,
          parentTv, time);
    }
    // The message uses the missing view's resource name, which identifies the id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
