/*
 * Binds the complain activity layout, holding its text field, recycler, submit button and title
 * view next to the LinearLayout root. Both inflate overloads build the tree from
 * R.layout.weke_complain_activity and end in bind. Callers can also call bind directly on a view
 * that is already inflated. Every path goes through bind, so a layout lacking any of the four ids
 * fails when the binding is created rather than on first use.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class WekeComplainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private WekeComplainActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEd,
      @NonNull RecyclerView gridView, @NonNull Button submitBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.gridView = gridView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeComplainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeComplainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params; the explicit
    // addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weke_complain_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeComplainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id it was
    // looking for. The exception below therefore names the first missing view: if content_ed is
    // absent, the later ids are never tried and the message names content_ed.
    missingId: {
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new WekeComplainActivityBinding((LinearLayout) rootView, contentEd, gridView,
          submitBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
