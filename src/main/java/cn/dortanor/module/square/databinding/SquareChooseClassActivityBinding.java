/*
 * Holds the views of the square_choose_class_activity layout, a LinearLayout root with a
 * RelativeLayout, a RecyclerView, an ImageView and a TitleView. Creation always passes through
 * bind. bind checks the four ids one by one and builds the object only when all of them are
 * present.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.square.R;

public final class SquareChooseClassActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectMark;

  @NonNull
  public final TitleView titleView;

  private SquareChooseClassActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectMark, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.recyclerView = recyclerView;
    this.selectMark = selectMark;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareChooseClassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The returned root has no parent
    // layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareChooseClassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_choose_class_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareChooseClassActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the id whose lookup came
      // back null. With all_layout present and recycler_view absent, for example, it stays
      // R.id.recycler_view.
      id = R.id.all_layout;
      RelativeLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_mark;
      ImageView selectMark = ViewBindings.findChildViewById(rootView, id);
      if (selectMark == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The passed view is cast to LinearLayout. A root of any other type fails here with
      // ClassCastException.
      return new SquareChooseClassActivityBinding((LinearLayout) rootView, allLayout, recyclerView,
          selectMark, titleView);
    }
    // Converts the failing id to its resource name for the message. The exception is a
    // NullPointerException, not a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
