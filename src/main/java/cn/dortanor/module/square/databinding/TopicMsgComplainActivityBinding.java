/*
 * Inflates topic_msg_complain_activity and binds its four required children: a text field, a
 * RecyclerView, a button and the title bar. inflate creates the tree and hands it to bind, which
 * looks each view up in turn. If every view is found, bind returns a binding wrapping the
 * LinearLayout root. Otherwise it throws a NullPointerException carrying the resource name of the
 * first view it could not find.
 */
package cn.dortanor.module.square.databinding;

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
import cn.dortanor.module.square.R;

public final class TopicMsgComplainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEd;

  /**
   * Despite its name, this field holds a RecyclerView, as the lookup in bind shows.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TitleView titleView;

  private TopicMsgComplainActivityBinding(@NonNull LinearLayout rootView,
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
  public static TopicMsgComplainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicMsgComplainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent only supplies layout
    // params here, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.topic_msg_complain_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicMsgComplainActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is content_ed, grid_view, submit_btn, title_view. If both grid_view and
    // submit_btn are absent, id still holds grid_view when the block is left, so that is the name
    // reported.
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

      // The root itself is cast to LinearLayout, so a layout whose top element is another type
      // fails here with a ClassCastException.
      return new TopicMsgComplainActivityBinding((LinearLayout) rootView, contentEd, gridView,
          submitBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
