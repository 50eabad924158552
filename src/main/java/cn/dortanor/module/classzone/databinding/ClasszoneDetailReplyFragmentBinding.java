/*
 * Binds the classzone_detail_reply_fragment layout, a LinearLayout root with a single RecyclerView
 * child. inflate creates the view tree, and bind resolves recycler_view. bind then either returns
 * a binding through the private constructor or throws a NullPointerException naming the id when it
 * is absent.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.classzone.R;

public final class ClasszoneDetailReplyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ClasszoneDetailReplyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneDetailReplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneDetailReplyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When parent is non-null it only shapes layout params, and the
    // branch below attaches on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.classzone_detail_reply_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneDetailReplyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, R.id.recycler_view is the only id that can reach the throw.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ClasszoneDetailReplyFragmentBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
