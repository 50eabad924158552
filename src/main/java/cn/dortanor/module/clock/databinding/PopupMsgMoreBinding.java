/*
 * Wraps the popup_msg_more layout in a typed holder. inflate builds the view tree without
 * attaching it, then bind looks up the complain and delete text views and the divide_line view by
 * ID. It either returns a binding holding them or throws, naming the first ID it did not find. The
 * root must be a LinearLayout, and it is stored twice, as rootView and as popupView.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.clock.R;

public final class PopupMsgMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complain;

  @NonNull
  public final TextView delete;

  @NonNull
  public final View divideLine;

  /**
   * This field is not found by ID: bind casts the root itself into it, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout popupView;

  private PopupMsgMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView complain,
      @NonNull TextView delete, @NonNull View divideLine, @NonNull LinearLayout popupView) {
    this.rootView = rootView;
    this.complain = complain;
    this.delete = delete;
    this.divideLine = divideLine;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsgMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsgMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs; attaching is done by hand afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_msg_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsgMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complain;
      TextView complain = ViewBindings.findChildViewById(rootView, id);
      if (complain == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      LinearLayout popupView = (LinearLayout) rootView;

      return new PopupMsgMoreBinding((LinearLayout) rootView, complain, delete, divideLine,
          popupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
