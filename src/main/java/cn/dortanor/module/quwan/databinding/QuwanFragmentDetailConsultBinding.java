/*
 * Binds the quwan_fragment_detail_consult layout, whose LinearLayout root holds one RecyclerView
 * reached as consultRv. inflate inflates the layout and hands its root to bind. bind can also be
 * called on a root the caller already has, and it throws if consult_rv is absent.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QuwanFragmentDetailConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView consultRv;

  private QuwanFragmentDetailConsultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView consultRv) {
    this.rootView = rootView;
    this.consultRv = consultRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanFragmentDetailConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView runs on it. The inflater is
   * told false so that it returns the layout root rather than parent.
   */
  @NonNull
  public static QuwanFragmentDetailConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quwan_fragment_detail_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanFragmentDetailConsultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.consult_rv;
      RecyclerView consultRv = ViewBindings.findChildViewById(rootView, id);
      if (consultRv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException here, after the lookup has already succeeded.
      return new QuwanFragmentDetailConsultBinding((LinearLayout) rootView, consultRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
