/*
 * Binds the classzone_item_hist_msg_news layout, a LinearLayout root with seven required children:
 * content, contentFull, contentLayout, headerIv, images, name and time. Both inflate overloads
 * build the tree and pass it to bind, which resolves all seven children before calling the private
 * constructor. Callers reach the children through the final public fields and reach the root
 * through getRoot.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemHistMsgNewsBinding implements ViewBinding {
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

  /**
   * images is a GridViewPlus. bind requires it like any other child, so a layout variant without
   * this view cannot be bound.
   */
  @NonNull
  public final GridViewPlus images;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ClasszoneItemHistMsgNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView contentFull,
      @NonNull LinearLayout contentLayout, @NonNull CircleImageView headerIv,
      @NonNull GridViewPlus images, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.images = images;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemHistMsgNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemHistMsgNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only in the next
    // step, so root here is always the inflated row, not parent.
    View root = inflater.inflate(R.layout.classzone_item_hist_msg_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemHistMsgNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order from content to time. For example, if header_iv is missing,
    // content, content_full and content_layout succeed first, then id stays at R.id.header_iv and
    // the exception names it.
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

      id = R.id.images;
      GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All seven views are non-null at this point, matching the @NonNull fields; the root cast
      // needs a LinearLayout at the top of the layout.
      return new ClasszoneItemHistMsgNewsBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, images, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
