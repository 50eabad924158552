/*
 * Binds the plain text history-message item layout: the inflate overloads create it from
 * R.layout.classzone_item_hist_msg_text and delegate to bind, which resolves six required children
 * and builds the holder. The returned object exposes those views as final fields and the root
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
import cn.dortanor.module.classzone.R;

/**
 * Immutable after construction. Every field is set once from views that bind has already found.
 */
public final class ClasszoneItemHistMsgTextBinding implements ViewBinding {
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
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Reached only from bind, so none of these arguments can be null here.
   */
  private ClasszoneItemHistMsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView contentFull,
      @NonNull LinearLayout contentLayout, @NonNull CircleImageView headerIv,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemHistMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, leaving the root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemHistMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is inflated detached so bind
    // receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.classzone_item_hist_msg_text, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemHistMsgTextBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The six lookups run in order: content, content_full, content_layout, header_iv, name, time.
    // The first null jumps past the return with id naming that view.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ClasszoneItemHistMsgTextBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, name, time);
    }
    // Converts the failing ID to its resource name so the exception message identifies the view by
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
