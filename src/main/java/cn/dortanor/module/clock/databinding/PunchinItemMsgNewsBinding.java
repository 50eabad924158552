/*
 * Gives typed access to the views of a feed item inflated from punchin_item_msg_news and rooted in
 * a LinearLayout: the avatar and name header, the content texts, an image grid, a task row, action
 * buttons and the like and comment areas. inflate builds the tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves all 21 children one after another and calls the constructor
 * only when every lookup succeeded, so each public field of a returned binding is non-null. The
 * binding holds no state beyond these final references.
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
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.clock.R;

public final class PunchinItemMsgNewsBinding implements ViewBinding {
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
  public final GridViewPlus images;

  /**
   * Declared as plain View, so the item_line element may be of any view class; every other field
   * requires its declared class.
   */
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
   * Private, so bind is the only way to get an instance, and it calls this only after all 21
   * lookups succeeded.
   */
  private PunchinItemMsgNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull GridViewPlus images, @NonNull View itemLine,
      @NonNull ImageView moreBtn, @NonNull TextView name, @NonNull TextView punchinBtn,
      @NonNull TextView punchinName, @NonNull RelativeLayout punchinTaskLayout,
      @NonNull ImageView tchMarkIv, @NonNull TextView time, @NonNull TextView unitName,
      @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
      @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.images = images;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing supplies layout params from a container and the root is not
    // attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params, since attachToRoot is false; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.punchin_item_msg_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemMsgNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the id names, and id is set before each one, so after a break it
    // holds the first id that failed; if content and content_full are both absent, the message
    // names content, which is tried first.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so a child with the right id but a different class fails at
      // this assignment with ClassCastException rather than with the missing-view exception below.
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

      id = R.id.images;
      // The element with id images must be a GridViewPlus, or this assignment throws
      // ClassCastException.
      GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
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

      // Arguments must follow the constructor's parameter order; many are TextView or
      // LinearLayout, so swapping two of the same type would still compile but would bind the
      // wrong views.
      return new PunchinItemMsgNewsBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, headerIv, images, itemLine, moreBtn,
          name, punchinBtn, punchinName, punchinTaskLayout, tchMarkIv, time, unitName, zanBtn,
          zanCommentLayout, zanLayout, zanTv);
    }
    // The numeric id is turned into its resource name so the message shows which view is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
