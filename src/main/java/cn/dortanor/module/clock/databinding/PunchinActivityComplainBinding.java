/*
 * Binds the punchin_activity_complain layout: an EditText, a RecyclerView held in gridView, a
 * submit Button and a TitleView under a LinearLayout root. inflate creates the tree unattached and
 * hands it to bind, which resolves the four views in order and throws NullPointerException at the
 * first absent one. Callers read the public final fields of the returned object.
 */
package cn.dortanor.module.clock.databinding;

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
import cn.dortanor.module.clock.R;

public final class PunchinActivityComplainBinding implements ViewBinding {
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

  private PunchinActivityComplainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentEd, @NonNull RecyclerView gridView, @NonNull Button submitBtn,
      @NonNull TitleView titleView) {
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
  public static PunchinActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps bind working on the inflated
    // layout's root rather than on parent; with attachToParent true and parent null, the addView
    // call throws before bind runs.
    View root = inflater.inflate(R.layout.punchin_activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinActivityComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      // The ID grid_view is read as a RecyclerView; a view of a different class under that ID
      // fails with ClassCastException at this assignment, not with the missing-ID message.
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

      return new PunchinActivityComplainBinding((LinearLayout) rootView, contentEd, gridView,
          submitBtn, titleView);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // ends in id/submit_btn when submit_btn is the first view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
