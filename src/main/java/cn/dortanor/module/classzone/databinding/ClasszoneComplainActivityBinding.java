/*
 * Binds the classzone_complain_activity layout: a LinearLayout root with an EditText, a
 * RecyclerView held as gridView, a Button and a TitleView. inflate produces the view tree and
 * hands it to bind. bind finds the four children by id in order and either builds the binding or
 * throws a NullPointerException naming the first missing id. From then on, getRoot gives the view
 * to install and the public final fields give direct access to the children.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.module.classzone.R;

public final class ClasszoneComplainActivityBinding implements ViewBinding {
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

  private ClasszoneComplainActivityBinding(@NonNull LinearLayout rootView,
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
  public static ClasszoneComplainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneComplainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The branch below attaches only when asked, and at that
    // point parent must be non-null.
    View root = inflater.inflate(R.layout.classzone_complain_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneComplainActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. With content_ed and grid_view present but
    // submit_btn missing, id is R.id.submit_btn and title_view is skipped.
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

      // The cast requires the root view to be a LinearLayout, or it throws ClassCastException.
      return new ClasszoneComplainActivityBinding((LinearLayout) rootView, contentEd, gridView,
          submitBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
