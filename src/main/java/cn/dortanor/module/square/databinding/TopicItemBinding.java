/*
 * Binds the topic_item layout, rooted at a RelativeLayout, to five final view fields: one
 * LoadImageView, two ImageViews and two TextViews. Either inflate overload leads to bind, which
 * resolves the five ids in declaration order and builds an instance only after all of them are
 * found, so each public field is non-null whenever a binding exists. The first absent id aborts
 * with a NullPointerException that names it.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.square.R;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadImageView imgLogo;

  @NonNull
  public final ImageView squareTopicViewIcon;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final ImageView tvTopicTypeIcon;

  @NonNull
  public final TextView tvTopicViewNum;

  /**
   * Two parameters are ImageView and two are TextView, so the argument order in bind is what keeps
   * each view on its proper field; the compiler would accept a swap.
   */
  private TopicItemBinding(@NonNull RelativeLayout rootView, @NonNull LoadImageView imgLogo,
      @NonNull ImageView squareTopicViewIcon, @NonNull TextView tvTopicName,
      @NonNull ImageView tvTopicTypeIcon, @NonNull TextView tvTopicViewNum) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.squareTopicViewIcon = squareTopicViewIcon;
    this.tvTopicName = tvTopicName;
    this.tvTopicTypeIcon = tvTopicTypeIcon;
    this.tvTopicViewNum = tvTopicViewNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout rather than the plain View declared by ViewBinding,
    // so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_item, parent, false);
    // When attached, the root is added as parent's last child, after inflation has already given
    // it layout parameters that suit parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: a layout lacking tv_topic_name passes the first two lookups and then breaks with
      // id set to R.id.tv_topic_name, so the message names that id and the last two ids are never
      // searched.
      id = R.id.img_logo;
      LoadImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.square_topic_view_icon;
      ImageView squareTopicViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (squareTopicViewIcon == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_type_icon;
      ImageView tvTopicTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_topic_view_num;
      TextView tvTopicViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicViewNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, before
      // any instance exists.
      return new TopicItemBinding((RelativeLayout) rootView, imgLogo, squareTopicViewIcon,
          tvTopicName, tvTopicTypeIcon, tvTopicViewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
