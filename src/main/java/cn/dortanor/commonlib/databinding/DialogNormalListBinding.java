/*
 * Gives typed access to dialog_normal_list: a root LinearLayout with a title TextView, a divider,
 * a RecyclerView and a cancel TextView. inflate creates the layout and passes its root to bind.
 * bind checks the four children by id in the order cancel_btn, divider, recycler_view, title_tv,
 * and throws naming the first id it cannot find. Both rootView_ and rootView end up as the same
 * root view.
 */
package cn.dortanor.commonlib.databinding;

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

import cn.dortanor.commonlib.R;

/**
 * Holds the root LinearLayout of dialog_normal_list, which has the id root_view, with its title, list and cancel button.
 */
public final class DialogNormalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_, which getRoot returns. It is not looked up by id but taken from the
   * view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private DialogNormalListBinding(@NonNull LinearLayout rootView_, @NonNull TextView cancelBtn,
      @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.rootView_ = rootView_;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogNormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true the root is added afterwards,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_normal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found. The code after the block turns that id
    // into its resource name for the exception message.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast fails unless the layout root is a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new DialogNormalListBinding((LinearLayout) rootView, cancelBtn, divider, recyclerView,
          rootView_, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
