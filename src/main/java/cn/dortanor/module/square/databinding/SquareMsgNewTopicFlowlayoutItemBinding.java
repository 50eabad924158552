/*
 * Maps the square_msg_new_topic_flowlayout_item layout onto a LinearLayout root and its one
 * TextView. inflate creates the layout and then calls bind. bind finds the text view by id, throws
 * a NullPointerException naming that id when it is absent, and otherwise builds the binding.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class SquareMsgNewTopicFlowlayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopicItem;

  private SquareMsgNewTopicFlowlayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTopicItem) {
    this.rootView = rootView;
    this.tvTopicItem = tvTopicItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareMsgNewTopicFlowlayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it before
   * bind runs.
   */
  @NonNull
  public static SquareMsgNewTopicFlowlayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the returned view is the item's own root, and the parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.square_msg_new_topic_flowlayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMsgNewTopicFlowlayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the throw below can ever report is tv_topic_item.
    missingId: {
      id = R.id.tv_topic_item;
      TextView tvTopicItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new SquareMsgNewTopicFlowlayoutItemBinding((LinearLayout) rootView, tvTopicItem);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
