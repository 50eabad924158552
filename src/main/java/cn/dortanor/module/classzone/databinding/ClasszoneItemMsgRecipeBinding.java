/*
 * Holds typed references to the views of the classzone_item_msg_recipe layout. The inflate
 * overloads create the tree and pass its root to bind, which finds 17 children by id in a fixed
 * order and stops at the first one missing. The eighteenth field, itemClasszoneRootview, is not
 * looked up but is the root itself, so it and getRoot refer to the same LinearLayout. Only when
 * every lookup succeeds does bind call the private constructor, so all fields of a binding are
 * non-null and never change.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemMsgRecipeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same object is also stored in the public itemClasszoneRootview
   * field.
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
  public final CircleImageView headerIv;

  @NonNull
  public final TextView itemClasszoneRecipeContent;

  /**
   * Set from the bound root rather than from a child lookup, so changing it through this field
   * changes getRoot as well.
   */
  @NonNull
  public final LinearLayout itemClasszoneRootview;

  @NonNull
  public final LinearLayout itemCzBroContentLayout;

  @NonNull
  public final ImageView itemRecipeImage;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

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
   * Private so that bind is the only caller; it stores views bind has already found and checks
   * nothing itself.
   */
  private ClasszoneItemMsgRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull CircleImageView headerIv,
      @NonNull TextView itemClasszoneRecipeContent, @NonNull LinearLayout itemClasszoneRootview,
      @NonNull LinearLayout itemCzBroContentLayout, @NonNull ImageView itemRecipeImage,
      @NonNull ImageView moreBtn, @NonNull TextView name, @NonNull ImageView tchMarkIv,
      @NonNull TextView time, @NonNull ImageView topMarkIv, @NonNull TextView unitName,
      @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
      @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.headerIv = headerIv;
    this.itemClasszoneRecipeContent = itemClasszoneRecipeContent;
    this.itemClasszoneRootview = itemClasszoneRootview;
    this.itemCzBroContentLayout = itemCzBroContentLayout;
    this.itemRecipeImage = itemRecipeImage;
    this.moreBtn = moreBtn;
    this.name = name;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.topMarkIv = topMarkIv;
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
  public static ClasszoneItemMsgRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMsgRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind needs; the
    // parent only supplies layout params, and attachToParent true requires it to be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.classzone_item_msg_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemMsgRecipeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching, so a break leaves id naming the view that was
    // missing; falling through to the return means all 17 lookups succeeded.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and a view of
      // the wrong class under this id fails with ClassCastException when the result is assigned.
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

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.item_classzone_recipe_content;
      TextView itemClasszoneRecipeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneRecipeContent == null) {
        break missingId;
      }

      // No lookup is made for the root's own id, because the child search would never return the
      // root; the cast throws ClassCastException here if the root is not a LinearLayout, before
      // any later child is checked.
      LinearLayout itemClasszoneRootview = (LinearLayout) rootView;

      id = R.id.item_cz_bro_content_layout;
      LinearLayout itemCzBroContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCzBroContentLayout == null) {
        break missingId;
      }

      id = R.id.item_recipe_image;
      ImageView itemRecipeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipeImage == null) {
        break missingId;
      }

      // Ordering matters only for the error message: if several views are absent, the first one in
      // this sequence is reported.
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

      // The root is cast again for the private rootView field, giving it the same object as
      // itemClasszoneRootview.
      return new ClasszoneItemMsgRecipeBinding((LinearLayout) rootView, bottomLayout, commentBtn,
          commentLayout, headerIv, itemClasszoneRecipeContent, itemClasszoneRootview,
          itemCzBroContentLayout, itemRecipeImage, moreBtn, name, tchMarkIv, time, topMarkIv,
          unitName, zanBtn, zanCommentLayout, zanLayout, zanTv);
    }
    // Reached only by a break, so id holds the id that failed; a missing zan_tv, for example, is
    // reported with a resource name ending in id/zan_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
