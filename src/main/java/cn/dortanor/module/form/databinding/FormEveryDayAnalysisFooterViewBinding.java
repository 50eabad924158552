/*
 * Typed access to the form_every_day_analysis_footer_view layout: a LinearLayout root with a
 * nested LinearLayout and a TextView, both required. inflate builds the views and then delegates
 * to bind, which validates the children and throws if either is absent.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormEveryDayAnalysisFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView moreTv;

  private FormEveryDayAnalysisFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreLl, @NonNull TextView moreTv) {
    this.rootView = rootView;
    this.moreLl = moreLl;
    this.moreTv = moreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEveryDayAnalysisFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to anything; the returned root still has to be added somewhere, for example as
    // a list footer.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEveryDayAnalysisFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; attachToParent true adds the root afterwards and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.form_every_day_analysis_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEveryDayAnalysisFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // more_ll is checked before more_tv, so when both are missing the message names more_ll.
      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FormEveryDayAnalysisFooterViewBinding((LinearLayout) rootView, moreLl, moreTv);
    }
    // The int id is turned back into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
