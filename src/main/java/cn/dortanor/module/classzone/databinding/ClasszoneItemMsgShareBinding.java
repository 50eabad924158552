/*
 * Binds every child view of the classzone_item_msg_share layout to a typed, final field, so
 * callers reach each child without repeated lookups. Both inflate methods inflate the layout and
 * hand its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * all 20 children by ID and only then calls the private constructor. A binding therefore exists
 * only when every required view was found; otherwise bind throws.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemMsgShareBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as the LinearLayout that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is assigned once by the private constructor from a
   * successful lookup, so it is never null while the binding exists.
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
  public final CircleImageView headerIv;

  @NonNull
  public final RelativeLayout itemClasszoneShareLayout;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundImageView shareImage;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView tchMarkIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topMarkIv;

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
   * Private, so bind is the only way to build a binding, and no field can be assigned before all
   * 20 lookups have succeeded.
   */
  private ClasszoneItemMsgShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull RelativeLayout itemClasszoneShareLayout,
      @NonNull ImageView moreBtn, @NonNull TextView name, @NonNull RoundImageView shareImage,
      @NonNull TextView shareTitle, @NonNull ImageView tchMarkIv, @NonNull TextView time,
      @NonNull ImageView topMarkIv, @NonNull TextView unitName, @NonNull TextView zanBtn,
      @NonNull LinearLayout zanCommentLayout, @NonNull LinearLayout zanLayout,
      @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.itemClasszoneShareLayout = itemClasszoneShareLayout;
    this.moreBtn = moreBtn;
    this.name = name;
    this.shareImage = shareImage;
    this.shareTitle = shareTitle;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.topMarkIv = topMarkIv;
    this.unitName = unitName;
    this.zanBtn = zanBtn;
    this.zanCommentLayout = zanCommentLayout;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the item root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere by hand.
   */
  @NonNull
  public static ClasszoneItemMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // false so that inflate returns the item root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.classzone_item_msg_share, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attachToParent may be
    // true only when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemMsgShareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block and skips the return, so the throw below runs only after a lookup
    // came back null. id is declared outside the block so that it still holds the failed ID there.
    missingId: {
      // Lookups run in alphabetical ID order, and the search stops at the first null. If
      // share_title and zan_tv were both absent, the exception would name share_title.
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
      // The found view is cast to the declared type on assignment. A view of another class under
      // header_iv therefore throws ClassCastException instead of being reported as missing.
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.item_classzone_share_layout;
      RelativeLayout itemClasszoneShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneShareLayout == null) {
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

      id = R.id.share_image;
      RoundImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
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

      // Reached only after all 20 lookups succeed. The cast requires rootView itself to be a
      // LinearLayout.
      return new ClasszoneItemMsgShareBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, content, contentFull, contentLayout, headerIv, itemClasszoneShareLayout,
          moreBtn, name, shareImage, shareTitle, tchMarkIv, time, topMarkIv, unitName, zanBtn,
          zanCommentLayout, zanLayout, zanTv);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/zan_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing ID when bind is called, rather than leaving a null field to fail
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
