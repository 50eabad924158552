/*
 * Ties the time_card_choose_child_activity layout to typed fields. inflate builds the view tree
 * from the resource and hands its root to bind, which finds a RecyclerView and a TitleView under
 * that root and stores them with the root LinearLayout. Both inflate overloads end in bind and the
 * constructor is private, so an instance exists only once both views were found; a missing one
 * stops construction with a NullPointerException naming its id.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class TimeCardChooseChildActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardChooseChildRv;

  @NonNull
  public final TitleView titleView;

  private TimeCardChooseChildActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardChooseChildRv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.cardChooseChildRv = cardChooseChildRv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardChooseChildActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardChooseChildActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. The view
    // is added below, and only when attachToParent is true, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_card_choose_child_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardChooseChildActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_choose_child_rv;
      RecyclerView cardChooseChildRv = ViewBindings.findChildViewById(rootView, id);
      if (cardChooseChildRv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast, so the layout's top view must be a LinearLayout or this throws
      // ClassCastException.
      return new TimeCardChooseChildActivityBinding((LinearLayout) rootView, cardChooseChildRv,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
