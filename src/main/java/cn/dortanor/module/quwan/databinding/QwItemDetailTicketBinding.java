/*
 * Binds the qw_item_detail_ticket layout to five TextViews held with its LinearLayout root.
 * inflate builds the view tree from the resource and passes it to bind, which finds the views by
 * id in a fixed order and throws at the first one missing. buyBtn is bound as a TextView, so
 * callers get TextView methods for it, not Button ones.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwItemDetailTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button; the view at buy_btn must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final TextView descript;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldOrice;

  @NonNull
  public final TextView orice;

  private QwItemDetailTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView buyBtn,
      @NonNull TextView descript, @NonNull TextView name, @NonNull TextView oldOrice,
      @NonNull TextView orice) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.descript = descript;
    this.name = name;
    this.oldOrice = oldOrice;
    this.orice = orice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemDetailTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.qw_item_detail_ticket, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemDetailTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go buy_btn, descript, name, old_orice, orice; if both descript and orice are
      // missing, the message names descript because it is tried first.
      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.descript;
      TextView descript = ViewBindings.findChildViewById(rootView, id);
      if (descript == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.old_orice;
      TextView oldOrice = ViewBindings.findChildViewById(rootView, id);
      if (oldOrice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all five views were found.
      id = R.id.orice;
      TextView orice = ViewBindings.findChildViewById(rootView, id);
      if (orice == null) {
        break missingId;
      }

      // The root cast runs only after every child was found; a non-LinearLayout root throws
      // ClassCastException here.
      return new QwItemDetailTicketBinding((LinearLayout) rootView, buyBtn, descript, name, oldOrice,
          orice);
    }
    // Only a break leads here; id still holds the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
