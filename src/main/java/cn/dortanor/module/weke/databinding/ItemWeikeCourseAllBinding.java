/*
 * Wraps the item_weike_course_all layout, a RelativeLayout root holding two TextViews named
 * buyStatu and wekeName. inflate builds the tree and passes the root to bind. bind looks up
 * buy_statu, then weke_name, and throws a NullPointerException naming the first one it cannot
 * find, so an instance always holds both views.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class ItemWeikeCourseAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyStatu;

  @NonNull
  public final TextView wekeName;

  private ItemWeikeCourseAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyStatu,
      @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.buyStatu = buyStatu;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeikeCourseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeikeCourseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can supply LayoutParams while the layout root is
    // returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weike_course_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeikeCourseAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still names the missing view: with
    // buy_statu present and weke_name absent, the message names weke_name.
    missingId: {
      id = R.id.buy_statu;
      // Searches beneath rootView only; a view of another class at this ID throws a
      // ClassCastException instead of breaking out.
      TextView buyStatu = ViewBindings.findChildViewById(rootView, id);
      if (buyStatu == null) {
        break missingId;
      }

      id = R.id.weke_name;
      TextView wekeName = ViewBindings.findChildViewById(rootView, id);
      if (wekeName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ItemWeikeCourseAllBinding((RelativeLayout) rootView, buyStatu, wekeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
