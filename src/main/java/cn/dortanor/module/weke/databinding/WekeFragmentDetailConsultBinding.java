/*
 * Binds the consult detail fragment layout, whose only tracked child is the consult_lv
 * RecyclerView under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * requires that one child and throws a NullPointerException naming it when it is absent.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class WekeFragmentDetailConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView consultLv;

  private WekeFragmentDetailConsultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView consultLv) {
    this.rootView = rootView;
    this.consultLv = consultLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeFragmentDetailConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeFragmentDetailConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it;
    // addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.weke_fragment_detail_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeFragmentDetailConsultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child there is only one lookup that can break out of the block, so a
      // failure here always reports consult_lv.
      id = R.id.consult_lv;
      RecyclerView consultLv = ViewBindings.findChildViewById(rootView, id);
      if (consultLv == null) {
        break missingId;
      }

      return new WekeFragmentDetailConsultBinding((LinearLayout) rootView, consultLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
