/*
 * Binds the popup_qinzi_top_view layout, holding five LinearLayout entries and one ImageView under
 * a RelativeLayout root. inflate produces the tree and forwards it to bind. bind resolves each
 * child by ID in a fixed order and throws NullPointerException naming the first absent one. Only a
 * complete set reaches the private constructor.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

public final class PopupQinziTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null for the binding's
   * lifetime, since bind never passes null.
   */
  @NonNull
  public final LinearLayout buyCourse;

  @NonNull
  public final LinearLayout histListen;

  @NonNull
  public final LinearLayout myOrder;

  @NonNull
  public final LinearLayout mySquare;

  @NonNull
  public final ImageView popupJiantou;

  @NonNull
  public final LinearLayout sendTopic;

  /**
   * Argument order must match the call in bind; five parameters share the LinearLayout type, so
   * swapping two still compiles but binds the wrong view.
   */
  private PopupQinziTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buyCourse, @NonNull LinearLayout histListen,
      @NonNull LinearLayout myOrder, @NonNull LinearLayout mySquare,
      @NonNull ImageView popupJiantou, @NonNull LinearLayout sendTopic) {
    this.rootView = rootView;
    this.buyCourse = buyCourse;
    this.histListen = histListen;
    this.myOrder = myOrder;
    this.mySquare = mySquare;
    this.popupJiantou = popupJiantou;
    this.sendTopic = sendTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQinziTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQinziTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only contributes layout params; with attachToParent
    // true, the view is added explicitly next.
    View root = inflater.inflate(R.layout.popup_qinzi_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQinziTopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Checked in the order buy_course, hist_listen, my_order, my_square, popup_jiantou,
      // send_topic; if, say, my_order and send_topic are both missing, only my_order is reported.
      id = R.id.buy_course;
      LinearLayout buyCourse = ViewBindings.findChildViewById(rootView, id);
      if (buyCourse == null) {
        break missingId;
      }

      id = R.id.hist_listen;
      LinearLayout histListen = ViewBindings.findChildViewById(rootView, id);
      if (histListen == null) {
        break missingId;
      }

      id = R.id.my_order;
      LinearLayout myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_square;
      LinearLayout mySquare = ViewBindings.findChildViewById(rootView, id);
      if (mySquare == null) {
        break missingId;
      }

      id = R.id.popup_jiantou;
      // Typed as ImageView, the only non-LinearLayout child here; a view of another class under
      // this ID throws ClassCastException at the assignment.
      ImageView popupJiantou = ViewBindings.findChildViewById(rootView, id);
      if (popupJiantou == null) {
        break missingId;
      }

      id = R.id.send_topic;
      LinearLayout sendTopic = ViewBindings.findChildViewById(rootView, id);
      if (sendTopic == null) {
        break missingId;
      }

      // Root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new PopupQinziTopViewBinding((RelativeLayout) rootView, buyCourse, histListen,
          myOrder, mySquare, popupJiantou, sendTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
