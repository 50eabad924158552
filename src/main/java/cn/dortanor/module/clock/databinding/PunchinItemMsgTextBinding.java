/*
 * Gives typed access to the views of the punchin_item_msg_text layout so callers need no lookups
 * of their own. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * twenty child views by ID in a fixed order and builds the instance through the private
 * constructor only after every one is found. If any view is absent, bind throws a
 * NullPointerException naming the first missing ID, so no caller ever holds a binding with a null
 * field.
 */
package cn.dortanor.module.clock.databinding;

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
import cn.dortanor.module.clock.R;

public final class PunchinItemMsgTextBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind takes it from its argument rather than
   * finding it by ID, so it is the one view no lookup checks.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentFull;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView punchinBtn;

  @NonNull
  public final TextView punchinName;

  @NonNull
  public final RelativeLayout punchinTaskLayout;

  @NonNull
  public final ImageView tchMarkIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView zanBtn;

  @NonNull
  public final LinearLayout zanCommentLayout;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null. Each argument is stored unchanged in the field of the same name.
   */
  private PunchinItemMsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull View itemLine, @NonNull ImageView moreBtn,
      @NonNull TextView name, @NonNull TextView punchinBtn, @NonNull TextView punchinName,
      @NonNull RelativeLayout punchinTaskLayout, @NonNull ImageView tchMarkIv, @NonNull TextView time,
      @NonNull TextView unitName, @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
      @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.itemLine = itemLine;
    this.moreBtn = moreBtn;
    this.name = name;
    this.punchinBtn = punchinBtn;
    this.punchinName = punchinName;
    this.punchinTaskLayout = punchinTaskLayout;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.unitName = unitName;
    this.zanBtn = zanBtn;
    this.zanCommentLayout = zanCommentLayout;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  /**
   * Returns the view bind received. Every other field was found beneath this view, so adding it to
   * a container shows all of them.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container, and the caller must
   * add it somewhere itself.
   */
  @NonNull
  public static PunchinItemMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the method calls parent.addView on
   * it.
   */
  @NonNull
  public static PunchinItemMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the inflater build layout params that suit that
    // parent while leaving the adding to the step below.
    View root = inflater.inflate(R.layout.punchin_item_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, whether it came from inflate or from the caller's
   * own inflation.
   */
  @NonNull
  public static PunchinItemMsgTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the ID of the lookup that failed.
    missingId: {
      // The lookups run in this fixed order and stop at the first null. For example, if content
      // and zan_tv were both absent, the message would name only content. findChildViewById
      // searches below rootView, not rootView itself.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_btn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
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

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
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

      id = R.id.punchin_btn;
      TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
      if (punchinBtn == null) {
        break missingId;
      }

      id = R.id.punchin_name;
      TextView punchinName = ViewBindings.findChildViewById(rootView, id);
      if (punchinName == null) {
        break missingId;
      }

      id = R.id.punchin_task_layout;
      RelativeLayout punchinTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchinTaskLayout == null) {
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

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.zan_btn;
      TextView zanBtn = ViewBindings.findChildViewById(rootView, id);
      if (zanBtn == null) {
        break missingId;
      }

      id = R.id.zan_comment_layout;
      LinearLayout zanCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanCommentLayout == null) {
        break missingId;
      }

      id = R.id.zan_layout;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.zan_tv;
      TextView zanTv = ViewBindings.findChildViewById(rootView, id);
      if (zanTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new PunchinItemMsgTextBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, headerIv, itemLine, moreBtn, name,
          punchinBtn, punchinName, punchinTaskLayout, tchMarkIv, time, unitName, zanBtn,
          zanCommentLayout, zanLayout, zanTv);
    }
    // getResourceName turns the int back into a name of the form package:id/entry, so the message
    // shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
