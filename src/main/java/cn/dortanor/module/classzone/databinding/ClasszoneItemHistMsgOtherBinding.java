/*
 * Binds the classzone_item_hist_msg_other layout, a LinearLayout root with six required children:
 * content, contentFull, contentLayout, headerIv, name and time. It has the same fields as the
 * news-row binding in this package except for the images grid, and it is built the same way. An
 * inflate overload creates the tree, bind resolves every child, and the private constructor stores
 * them.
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

public final class ClasszoneItemHistMsgOtherBinding implements ViewBinding {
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

  private ClasszoneItemHistMsgOtherBinding(@NonNull LinearLayout rootView,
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
  public static ClasszoneItemHistMsgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params yet and is not part of any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemHistMsgOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classzone_item_hist_msg_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemHistMsgOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, on a break, it holds the ID just searched. For
    // example, a missing time view leaves id at R.id.time after five successful lookups.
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

      return new ClasszoneItemHistMsgOtherBinding((LinearLayout) rootView, content, contentFull,
          contentLayout, headerIv, name, time);
    }
    // The numeric ID is turned into its resource name for the message, so a layout lacking a
    // required view fails here at bind time, not later when the field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
