/*
 * Inflates or wraps the form_finish_date_item layout and holds its root LinearLayout plus seven
 * child views as final fields, so callers read views directly instead of looking each one up. Both
 * inflate overloads build the view tree and then hand its root to bind. bind resolves every child
 * by ID and returns a fully populated holder, or throws if any child is missing, so a partly
 * filled holder never exists.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.form.R;

public final class FormFinishDateItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final LinearLayout finishDateLl;

  @NonNull
  public final RelativeLayout finishDateRl;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView weekTv;

  private FormFinishDateItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLl,
      @NonNull TextView dayTv, @NonNull LinearLayout finishDateLl,
      @NonNull RelativeLayout finishDateRl, @NonNull TextView monthTv, @NonNull TextView todayTv,
      @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.dateLl = dateLl;
    this.dayTv = dayTv;
    this.finishDateLl = finishDateLl;
    this.finishDateRl = finishDateRl;
    this.monthTv = monthTv;
    this.todayTv = todayTv;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFinishDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes are not applied until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFinishDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true, inflate would return the parent instead of the new
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.form_finish_date_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFinishDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the first view that was not found, in the order checked below.
    missingId: {
      id = R.id.date_ll;
      LinearLayout dateLl = ViewBindings.findChildViewById(rootView, id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.finish_date_ll;
      LinearLayout finishDateLl = ViewBindings.findChildViewById(rootView, id);
      if (finishDateLl == null) {
        break missingId;
      }

      id = R.id.finish_date_rl;
      RelativeLayout finishDateRl = ViewBindings.findChildViewById(rootView, id);
      if (finishDateRl == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.today_tv;
      TextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FormFinishDateItemBinding((LinearLayout) rootView, dateLl, dayTv, finishDateLl,
          finishDateRl, monthTv, todayTv, weekTv);
    }
    // Example: if date_ll is found but day_tv is not, the second check breaks and the message
    // names day_tv; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
