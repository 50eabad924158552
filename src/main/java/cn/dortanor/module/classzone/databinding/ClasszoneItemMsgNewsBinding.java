/*
 * Holds typed references to the views of the classzone_item_msg_news layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which finds each required child by id and passes them all to the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. A binding is only built after
 * every lookup succeeds, so its fields are non-null and fixed for its lifetime, and getRoot
 * returns the LinearLayout that was bound.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemMsgNewsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once from the lookups in bind and never reassigned, so a caller
   * can keep the binding instead of calling findViewById again.
   */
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
  public final LinearLayout errorLayout;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final GridViewPlus images;

  @NonNull
  public final TextView itemErrorDel;

  @NonNull
  public final TextView itemErrorSend;

  @NonNull
  public final ProgressBar itemProgressbar;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView tchMarkIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topMarkIv;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView zanBtn;

  @NonNull
  public final LinearLayout zanCommentLayout;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  /**
   * Private so that bind is the only way to build a binding; it stores views that bind has already
   * checked and does no validation of its own.
   */
  private ClasszoneItemMsgNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout errorLayout, @NonNull CircleImageView headerIv,
      @NonNull GridViewPlus images, @NonNull TextView itemErrorDel, @NonNull TextView itemErrorSend,
      @NonNull ProgressBar itemProgressbar, @NonNull ImageView moreBtn, @NonNull TextView name,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressTv,
      @NonNull ImageView tchMarkIv, @NonNull TextView time, @NonNull ImageView topMarkIv,
      @NonNull TextView unitName, @NonNull LinearLayout uploadLayout, @NonNull TextView zanBtn,
      @NonNull LinearLayout zanCommentLayout, @NonNull LinearLayout zanLayout,
      @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.headerIv = headerIv;
    this.images = images;
    this.itemErrorDel = itemErrorDel;
    this.itemErrorSend = itemErrorSend;
    this.itemProgressbar = itemProgressbar;
    this.moreBtn = moreBtn;
    this.name = name;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.topMarkIv = topMarkIv;
    this.unitName = unitName;
    this.uploadLayout = uploadLayout;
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
  public static ClasszoneItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root from a parent, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the addView below, because inflating with attachment would return the parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.classzone_item_msg_news, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemMsgNewsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block turns any failed lookup into a jump past the return to the error path
    // below, so reaching the return means all 25 children were found.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the children of rootView but not rootView itself, and assigning
      // its result to a typed variable means a view with this id but the wrong class fails with
      // ClassCastException rather than null.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so if both comment_btn and
      // time are absent only comment_btn is reported.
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

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.images;
      GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.item_error_del;
      TextView itemErrorDel = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorDel == null) {
        break missingId;
      }

      id = R.id.item_error_send;
      TextView itemErrorSend = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorSend == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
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

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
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

      id = R.id.top_mark_iv;
      ImageView topMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (topMarkIv == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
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

      // The root is cast rather than looked up, so a tree whose root is not a LinearLayout throws
      // ClassCastException here, after every child lookup has passed.
      return new ClasszoneItemMsgNewsBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, errorLayout, headerIv, images,
          itemErrorDel, itemErrorSend, itemProgressbar, moreBtn, name, progressLayout, progressTv,
          tchMarkIv, time, topMarkIv, unitName, uploadLayout, zanBtn, zanCommentLayout, zanLayout,
          zanTv);
    }
    // Only reached through a break, so id still holds the id that failed; getResourceName turns it
    // into its full resource name, so a missing zan_tv yields a message ending in id/zan_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by this exception instead of a null result, which keeps the
    // non-null promise of the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
