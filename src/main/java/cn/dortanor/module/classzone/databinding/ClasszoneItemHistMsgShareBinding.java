/*
 * Binds the share-message item layout to typed view references. Both inflate overloads build the
 * tree from R.layout.classzone_item_hist_msg_share and pass its root to bind. bind looks up nine
 * child views by ID and gives them, with the root, to the private constructor. The object keeps
 * only these final references, so callers change the item through its fields and reach the top
 * view through getRoot.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ClasszoneItemHistMsgShareBinding implements ViewBinding {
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
  public final RelativeLayout itemClasszoneShareLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundImageView shareImage;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView time;

  /**
   * Private so instances come only from bind, which has already rejected every null lookup.
   */
  private ClasszoneItemHistMsgShareBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull RelativeLayout itemClasszoneShareLayout,
      @NonNull TextView name, @NonNull RoundImageView shareImage, @NonNull TextView shareTitle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.itemClasszoneShareLayout = itemClasszoneShareLayout;
    this.name = name;
    this.shareImage = shareImage;
    this.shareTitle = shareTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemHistMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and leaves it detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemHistMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // stays false so the returned view is the layout's own root rather than the parent, and the
    // attach is done separately below.
    View root = inflater.inflate(R.layout.classzone_item_hist_msg_share, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemHistMsgShareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID being
    // searched. For example, if content and content_full are found but content_layout is not, the
    // exit carries R.id.content_layout, and later views are never checked.
    missingId: {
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

      id = R.id.item_classzone_share_layout;
      RelativeLayout itemClasszoneShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneShareLayout == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when all nine
      // children exist.
      return new ClasszoneItemHistMsgShareBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, itemClasszoneShareLayout, name, shareImage, shareTitle, time);
    }
    // getResourceName turns the saved int into a readable package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
