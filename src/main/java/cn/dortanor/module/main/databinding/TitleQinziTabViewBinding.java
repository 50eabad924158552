/*
 * Binds the title_qinzi_tab_view layout, a LinearLayout root with one RadioButton. With a single
 * child there is no labeled block: bind does one lookup and throws NullPointerException naming
 * R.id.radio if it is absent, otherwise it wraps both views.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

public final class TitleQinziTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radio;

  private TitleQinziTabViewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleQinziTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleQinziTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the view when asked.
    View root = inflater.inflate(R.layout.title_qinzi_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleQinziTabViewBinding bind(@NonNull View rootView) {
    int id = R.id.radio;
    // A view under R.id.radio of a class other than RadioButton throws ClassCastException at this
    // assignment rather than being reported missing.
    RadioButton radio = ViewBindings.findChildViewById(rootView, id);
    if (radio == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
    return new TitleQinziTabViewBinding((LinearLayout) rootView, radio);
  }
}
