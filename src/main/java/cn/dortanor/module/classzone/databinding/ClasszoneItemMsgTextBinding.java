/*
 * Binds every child view of the classzone_item_msg_text layout to a typed, final field. Besides
 * the views it shares with the share-item binding, it also holds views named for error, upload and
 * progress. Both inflate methods inflate the layout and pass its root to bind. bind resolves all
 * 24 children by ID before calling the private constructor, so a binding is either complete or
 * never created. A missing child makes bind throw with that child's resource name.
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
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemMsgTextBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with the LinearLayout type that
   * bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public view field below are final and come only from a lookup that returned
   * non-null, so none of them is null once the binding exists.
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
   * Only bind calls this constructor, after all 24 lookups have passed, so its arguments are all
   * non-null.
   */
  private ClasszoneItemMsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout errorLayout, @NonNull CircleImageView headerIv,
      @NonNull TextView itemErrorDel, @NonNull TextView itemErrorSend,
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

  /**
   * Returns the root as a LinearLayout rather than a plain View, so no cast is needed at call
   * sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ClasszoneItemMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. inflate then returns the item root
    // rather than the parent, and the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.classzone_item_msg_text, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Ending both inflate paths in bind gives them the same all-or-nothing result as a direct bind
    // call.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, for example one inflated elsewhere. The root must be a
   * LinearLayout, or the cast at the constructor call throws ClassCastException.
   */
  @NonNull
  public static ClasszoneItemMsgTextBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Every null lookup breaks out of this labeled block past the return. Falling through to the
    // code after the block therefore always means id holds a missing view's ID.
    missingId: {
      // The checks run in alphabetical ID order, so that order decides which ID is reported. With
      // item_progressbar and upload_layout both absent, item_progressbar is reported because it is
      // checked first and the search stops there.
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
      // The generic lookup is cast to ProgressBar on assignment. A different view class under
      // item_progressbar throws ClassCastException rather than reaching the missing-ID report.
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

      // upload_layout is required just like the other views, so a layout without it cannot be
      // bound, even if callers never use this field.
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

      // Only reached when none of the 24 lookups broke out of the block. The root cast is the last
      // check before the binding is built.
      return new ClasszoneItemMsgTextBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, errorLayout, headerIv, itemErrorDel,
          itemErrorSend, itemProgressbar, moreBtn, name, progressLayout, progressTv, tchMarkIv,
          time, topMarkIv, unitName, uploadLayout, zanBtn, zanCommentLayout, zanLayout, zanTv);
    }
    // Converts the failed numeric ID into its resource name of the form package:id/entry, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name appended, so a layout missing a required view
    // fails at bind time with the exact ID instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
