/*
 * Binds the chat_item_group_user layout, a RelativeLayout root holding a circular head image, a
 * name TextView and an ImageView. inflate builds the tree and passes the root to bind. bind finds
 * the three children by id in the order head_iv, name_tv, tea_mark, and only then builds the
 * binding. getRoot returns the RelativeLayout.
 */
package cn.dortanor.module.chat.databinding;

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

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.chat.R;

public final class ChatItemGroupUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView teaMark;

  private ChatItemGroupUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headIv, @NonNull TextView nameTv, @NonNull ImageView teaMark) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.teaMark = teaMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the item layout params that match the container, while false keeps the
    // returned view the item root; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemGroupUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Only the first missing id is reported: with name_tv and tea_mark both absent, the message
    // names name_tv.
    missingId: {
      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tea_mark;
      ImageView teaMark = ViewBindings.findChildViewById(rootView, id);
      if (teaMark == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new ChatItemGroupUserBinding((RelativeLayout) rootView, headIv, nameTv, teaMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
