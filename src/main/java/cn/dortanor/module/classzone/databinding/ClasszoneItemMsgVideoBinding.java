/*
 * Binds the classzone_item_msg_video layout to typed, non-null references to its root LinearLayout
 * and twenty-seven child views. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by resource id and hands the results to the private constructor. A binding is created only
 * when every lookup succeeds, so callers can use each public field without a null check. The first
 * id that cannot be found ends the lookup and is reported by name in a NullPointerException.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

/**
 * Immutable after construction: every field is final and the constructor is private, so instances
 * come only from bind.
 */
public final class ClasszoneItemMsgVideoBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a descendant of rootView found in bind by the matching R.id, and bind has
   * already checked it is non-null.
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

  /**
   * Declared as the framework's CircleImageView, so the header_iv element in the layout must be of
   * that type, or the assignment in bind fails with a ClassCastException.
   */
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
  public final ImageButton playBtn;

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
  public final RelativeLayout videoLayout;

  @NonNull
  public final RoundImageView videoThumbIv;

  @NonNull
  public final TextView zanBtn;

  @NonNull
  public final LinearLayout zanCommentLayout;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  /**
   * Only stores the views. The parameter order matches the argument order in bind, and there is no
   * null check here because bind has already rejected nulls.
   */
  private ClasszoneItemMsgVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout errorLayout, @NonNull CircleImageView headerIv,
      @NonNull TextView itemErrorDel, @NonNull TextView itemErrorSend,
      @NonNull ProgressBar itemProgressbar, @NonNull ImageView moreBtn, @NonNull TextView name,
      @NonNull ImageButton playBtn, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTv, @NonNull ImageView tchMarkIv, @NonNull TextView time,
      @NonNull ImageView topMarkIv, @NonNull TextView unitName, @NonNull LinearLayout uploadLayout,
      @NonNull RelativeLayout videoLayout, @NonNull RoundImageView videoThumbIv,
      @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
      @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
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
    this.playBtn = playBtn;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.topMarkIv = topMarkIv;
    this.unitName = unitName;
    this.uploadLayout = uploadLayout;
    this.videoLayout = videoLayout;
    this.videoThumbIv = videoThumbIv;
    this.zanBtn = zanBtn;
    this.zanCommentLayout = zanCommentLayout;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received; for the inflate paths that is the freshly inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static ClasszoneItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no parent supplies layout params for the root,
    // and the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.classzone_item_msg_video, parent, false);
    // Attaching is done here instead. parent is dereferenced only on this branch, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id throws after the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemMsgVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Ids are checked in the order listed. For example, if bottom_layout is found but
      // comment_btn is not, id still holds R.id.comment_btn at the break, so the message names
      // comment_btn and no later id is looked up.
      id = R.id.bottom_layout;
      // findChildViewById searches the descendants of rootView and returns null when none matches,
      // and that null is what triggers the break.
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

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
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

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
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

      // Reached only when all twenty-seven lookups succeeded. The cast means bind accepts only a
      // LinearLayout root and throws a ClassCastException for any other view.
      return new ClasszoneItemMsgVideoBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, errorLayout, headerIv, itemErrorDel,
          itemErrorSend, itemProgressbar, moreBtn, name, playBtn, progressLayout, progressTv,
          tchMarkIv, time, topMarkIv, unitName, uploadLayout, videoLayout, videoThumbIv, zanBtn,
          zanCommentLayout, zanLayout, zanTv);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name for
    // the message, and throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup stops at the first gap, so only one id is named even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
