/*
 * Binds the quwan_activity_act_classify layout, which exposes only its LinearLayout root and no
 * child views. inflate creates the tree and passes it to bind, which checks the root for null and
 * casts it.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dortanor.module.quwan.R;

public final class QuwanActivityActClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private QuwanActivityActClassifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityActClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityActClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quwan_activity_act_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivityActClassifyBinding bind(@NonNull View rootView) {
    // A null reference casts without error, so without this check a null root would be stored in
    // the binding; the message names the argument because there is no resource id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QuwanActivityActClassifyBinding((LinearLayout) rootView);
  }
}
