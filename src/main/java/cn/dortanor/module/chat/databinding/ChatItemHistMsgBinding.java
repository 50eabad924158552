/*
 * Binds chat_item_hist_msg, a LinearLayout root with a head image and three TextViews for content,
 * date and name. inflate builds the views and hands the root to bind. bind looks up the four
 * children in the order content_tv, date_tv, head_iv, name_tv, stopping at the first missing one.
 * Callers get either all four fields set or a NullPointerException naming the absent id.
 */
package cn.dortanor.module.chat.databinding;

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
import cn.dortanor.module.chat.R;

public final class ChatItemHistMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView nameTv;

  private ChatItemHistMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView dateTv, @NonNull CircleImageView headIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemHistMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemHistMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and false keeps the return value the item root;
    // attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_hist_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemHistMsgBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The found view is assigned to CircleImageView, so a different view class under head_iv
      // throws ClassCastException rather than returning null.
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

      // The cast requires the layout root to be a LinearLayout.
      return new ChatItemHistMsgBinding((LinearLayout) rootView, contentTv, dateTv, headIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
