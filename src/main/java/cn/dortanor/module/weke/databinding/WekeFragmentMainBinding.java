/*
 * Binds the main fragment layout, which exposes no child views by id, only its LinearLayout root.
 * inflate creates the tree and bind wraps the root.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dortanor.module.weke.R;

public final class WekeFragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WekeFragmentMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weke_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeFragmentMainBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would not throw, so this check keeps a binding with a null root
    // from being built. With no child lookups there is no resource id to report, hence the bare
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WekeFragmentMainBinding((LinearLayout) rootView);
  }
}
