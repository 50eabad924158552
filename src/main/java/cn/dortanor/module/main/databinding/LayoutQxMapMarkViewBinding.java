/*
 * Binds the layout_qx_map_mark_view layout: a LinearLayout root and three TextViews with ids
 * qx_map_mark_btn, qx_map_mark_content and qx_map_mark_title. inflate creates the views and passes
 * the root to bind. bind looks up the three children in that order and builds the binding only if
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

public final class LayoutQxMapMarkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields share the type TextView, including the one whose id ends in btn. The
   * constructor and bind therefore rely on argument order (btn, content, title) to put each view
   * in the right field.
   */
  @NonNull
  public final TextView qxMapMarkBtn;

  @NonNull
  public final TextView qxMapMarkContent;

  @NonNull
  public final TextView qxMapMarkTitle;

  private LayoutQxMapMarkViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qxMapMarkBtn, @NonNull TextView qxMapMarkContent,
      @NonNull TextView qxMapMarkTitle) {
    this.rootView = rootView;
    this.qxMapMarkBtn = qxMapMarkBtn;
    this.qxMapMarkContent = qxMapMarkContent;
    this.qxMapMarkTitle = qxMapMarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQxMapMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQxMapMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens next, so bind gets this layout's root
    // and not parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_qx_map_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQxMapMarkViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Falling out of this block is the only failure path, and id then holds the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.qx_map_mark_btn;
      TextView qxMapMarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (qxMapMarkBtn == null) {
        break missingId;
      }

      id = R.id.qx_map_mark_content;
      TextView qxMapMarkContent = ViewBindings.findChildViewById(rootView, id);
      if (qxMapMarkContent == null) {
        break missingId;
      }

      id = R.id.qx_map_mark_title;
      TextView qxMapMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (qxMapMarkTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new LayoutQxMapMarkViewBinding((LinearLayout) rootView, qxMapMarkBtn,
          qxMapMarkContent, qxMapMarkTitle);
    }
    // If only the title view is missing, the first two lookups pass and the resource name ends in
    // id/qx_map_mark_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
