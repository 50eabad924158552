/*
 * Binds the quwan_layout_main_header layout, whose root is a LinearLayout, exposing two TextViews
 * and a RecyclerView found by id. inflate leads into bind, which either returns a fully populated
 * binding or throws naming the first missing id.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QuwanLayoutMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final RecyclerView classifyRv;

  @NonNull
  public final TextView searchTv;

  /**
   * Private; only bind calls it, and only after all three lookups have succeeded.
   */
  private QuwanLayoutMainHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView cityTv,
      @NonNull RecyclerView classifyRv, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.classifyRv = classifyRv;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies parent-based layout params while returning
    // the layout root itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.quwan_layout_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanLayoutMainHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // On a failed lookup, control leaves the block with id set to that lookup, e.g. R.id.search_tv
    // when only that view is absent.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.classify_rv;
      RecyclerView classifyRv = ViewBindings.findChildViewById(rootView, id);
      if (classifyRv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      return new QuwanLayoutMainHeaderBinding((LinearLayout) rootView, cityTv, classifyRv,
          searchTv);
    }
    // Turns the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
