/*
 * Binds the single-child chat_item_complain layout, a LinearLayout root around one RadioButton.
 * inflate builds the tree, and bind finds the RadioButton by id, building the binding only when it
 * exists.
 */
package cn.dortanor.module.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.chat.R;

public final class ChatItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton itemComplainRt;

  private ChatItemComplainBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton itemComplainRt) {
    this.rootView = rootView;
    this.itemComplainRt = itemComplainRt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the item root as the return value;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemComplainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // With only one lookup, item_complain_rt is the only id the error can ever name.
      id = R.id.item_complain_rt;
      RadioButton itemComplainRt = ViewBindings.findChildViewById(rootView, id);
      if (itemComplainRt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChatItemComplainBinding((LinearLayout) rootView, itemComplainRt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
