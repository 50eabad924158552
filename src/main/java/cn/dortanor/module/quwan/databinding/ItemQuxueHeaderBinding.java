/*
 * Binds the item_quxue_header layout to typed fields: its LinearLayout root, plus a GridViewPlus
 * and a LinearLayout looked up by id. The inflate overloads build the view tree and hand it to
 * bind. bind finds each child in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.quwan.R;

public final class ItemQuxueHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewPlus itemQuwanGv;

  @NonNull
  public final LinearLayout itemQuwanSearch;

  private ItemQuxueHeaderBinding(@NonNull LinearLayout rootView, @NonNull GridViewPlus itemQuwanGv,
      @NonNull LinearLayout itemQuwanSearch) {
    this.rootView = rootView;
    this.itemQuwanGv = itemQuwanGv;
    this.itemQuwanSearch = itemQuwanSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuxueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuxueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_quxue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuxueHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.item_quwan_gv;
      GridViewPlus itemQuwanGv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuwanGv == null) {
        break missingId;
      }

      id = R.id.item_quwan_search;
      LinearLayout itemQuwanSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemQuwanSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemQuxueHeaderBinding((LinearLayout) rootView, itemQuwanGv, itemQuwanSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
