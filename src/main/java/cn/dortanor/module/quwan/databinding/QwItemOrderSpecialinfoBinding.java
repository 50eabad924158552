/*
 * Wraps the qw_item_order_specialinfo layout, a LinearLayout root holding a TextView key label and
 * an EditText value field, in a binding with direct references to both. Inflating hands the new
 * tree straight to bind. bind fails fast with a NullPointerException that names the first absent
 * view, rather than returning a partial binding.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwItemOrderSpecialinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvKey;

  private QwItemOrderSpecialinfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemOrderSpecialinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemOrderSpecialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qw_item_order_specialinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemOrderSpecialinfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The lookups run in a fixed order, et_value then tv_key, so if both are missing only
      // et_value is named in the exception.
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a tree with another root type passed
      // to bind throws ClassCastException here.
      return new QwItemOrderSpecialinfoBinding((LinearLayout) rootView, etValue, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
