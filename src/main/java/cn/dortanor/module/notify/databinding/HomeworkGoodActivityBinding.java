/*
 * Binds R.layout.homework_good_activity and keeps typed references to its title bar, close button,
 * hint row, label text, refresh container and list. inflate builds the layout and passes its root
 * to bind. bind looks up the six children by id in a fixed order and creates the binding only when
 * every one is present. Any missing id ends the lookups at once and raises a NullPointerException
 * that names it.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.notify.R;

public final class HomeworkGoodActivityBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's top element must be one or
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImageBtn;

  @NonNull
  public final LinearLayout hintLy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectGoodText;

  @NonNull
  public final TitleView titleView;

  private HomeworkGoodActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeImageBtn, @NonNull LinearLayout hintLy,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView selectGoodText, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.closeImageBtn = closeImageBtn;
    this.hintLy = hintLy;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectGoodText = selectGoodText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkGoodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkGoodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, the view bind expects. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.homework_good_activity, parent, false);
    // Callers passing true must also supply a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkGoodActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out to the throw below. The closing return is reached only after all
    // six checks pass.
    missingId: {
      id = R.id.close_image_btn;
      ImageButton closeImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeImageBtn == null) {
        break missingId;
      }

      id = R.id.hint_ly;
      LinearLayout hintLy = ViewBindings.findChildViewById(rootView, id);
      if (hintLy == null) {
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

      id = R.id.select_good_text;
      TextView selectGoodText = ViewBindings.findChildViewById(rootView, id);
      if (selectGoodText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HomeworkGoodActivityBinding((LinearLayout) rootView, closeImageBtn, hintLy,
          recyclerView, refreshLayout, selectGoodText, titleView);
    }
    // Example: with close_image_btn and hint_ly present but recycler_view absent, the third lookup
    // breaks out and id equals R.id.recycler_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
