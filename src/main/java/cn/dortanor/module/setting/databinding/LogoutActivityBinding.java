/*
 * View binding for the logout_activity layout: it inflates the layout, looks up four required
 * child views by ID, and exposes them as final fields beside the LinearLayout root. Both inflate
 * overloads end in bind, which either returns a binding with every view filled in or throws, so no
 * instance exists with a missing view.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.setting.R;

public final class LogoutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LogoutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView getTv,
      @NonNull TextView mobileTv, @NonNull TextView tipTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.getTv = getTv;
    this.mobileTv = mobileTv;
    this.tipTv = tipTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // that view's ID. Example: if tip_tv is absent, the search stops there with id equal to
    // R.id.tip_tv, and the message names that resource.
    missingId: {
      id = R.id.get_tv;
      TextView getTv = ViewBindings.findChildViewById(rootView, id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new LogoutActivityBinding((LinearLayout) rootView, getTv, mobileTv, tipTv, titleView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
