/*
 * Connects the layout quwan_activity_pay_done to typed references for its LinearLayout root, two
 * Buttons, a TextView and a TitleView. inflate builds the tree and calls bind. bind checks each
 * required child in turn and constructs the holder only when all four are found; otherwise it
 * throws with the name of the first missing id.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.quwan.R;

public final class QuwanActivityPayDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final Button ecodeBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TitleView titleView;

  private QuwanActivityPayDoneBinding(@NonNull LinearLayout rootView, @NonNull Button buyBtn,
      @NonNull Button ecodeBtn, @NonNull TextView priceTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.ecodeBtn = ecodeBtn;
    this.priceTv = priceTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityPayDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityPayDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the layout root is returned. attaching happens
    // only through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quwan_activity_pay_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivityPayDoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Assigning id before each lookup lets the error path report the exact view that failed.
      id = R.id.buy_btn;
      // The lookup searches only below rootView. A view of a different class under buy_btn fails
      // with ClassCastException at this assignment, not with the missing-view error.
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.ecode_btn;
      Button ecodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecodeBtn == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root.
      return new QuwanActivityPayDoneBinding((LinearLayout) rootView, buyBtn, ecodeBtn, priceTv,
          titleView);
    }
    // For example, if price_tv is missing, buy_btn and ecode_btn pass, id holds R.id.price_tv, and
    // the message ends in ":id/price_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
