/*
 * Gives typed access to the views of the tab_listen_fragment layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by ID and throws
 * if any is absent. Callers use getRoot as the fragment's content view and the public fields to
 * reach the three image buttons, the list, its refresh wrapper and the search text.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class TabListenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downBtn;

  @NonNull
  public final ImageView favorBtn;

  @NonNull
  public final ImageView listenBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TabListenFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView downBtn,
      @NonNull ImageView favorBtn, @NonNull ImageView listenBtn,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.downBtn = downBtn;
    this.favorBtn = favorBtn;
    this.listenBtn = listenBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, so root is
    // the layout's own root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.tab_listen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListenFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so leaving the labelled block through
    // break leaves id naming the first view that was not found.
    missingId: {
      id = R.id.down_btn;
      ImageView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.favor_btn;
      ImageView favorBtn = ViewBindings.findChildViewById(rootView, id);
      if (favorBtn == null) {
        break missingId;
      }

      id = R.id.listen_btn;
      ImageView listenBtn = ViewBindings.findChildViewById(rootView, id);
      if (listenBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // bind expects the passed root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new TabListenFragmentBinding((LinearLayout) rootView, downBtn, favorBtn, listenBtn,
          recyclerView, refreshLayout, search);
    }
    // For example, if favor_btn is absent, id still holds R.id.favor_btn and the message ends with
    // the full resource name in package:id/favor_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
