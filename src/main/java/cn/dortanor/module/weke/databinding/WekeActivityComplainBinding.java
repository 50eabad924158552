/*
 * Gives typed access to the views of the weke_activity_complain layout: a LinearLayout root with
 * an EditText, a RecyclerView, a submit Button and a TitleView. inflate creates the tree and
 * passes its root to bind. bind finds the four views in a fixed order, stops at the first one that
 * is absent, and throws with that id's resource name.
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

public final class WekeActivityComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private WekeActivityComplainBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEd,
      @NonNull RecyclerView recyclerView, @NonNull Button submitBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts and
    // searches. The addView below gives the same attachment when a caller asks for it.
    View root = inflater.inflate(R.layout.weke_activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeActivityComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_ed;
      // findChildViewById returns null when no view under the root has the id. The result is cast
      // to EditText at this assignment, so a view of another class throws ClassCastException
      // rather than giving null.
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast assumes the layout's top element is a LinearLayout.
      return new WekeActivityComplainBinding((LinearLayout) rootView, contentEd, recyclerView,
          submitBtn, titleView);
    }
    // Example: if recycler_view is missing, content_ed was found, id holds R.id.recycler_view, the
    // message ends with id/recycler_view, and submit_btn and title_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
