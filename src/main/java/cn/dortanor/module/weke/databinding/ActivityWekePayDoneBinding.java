/*
 * Binds the activity_weke_pay_done layout, whose LinearLayout root must contain a Button, a
 * RecyclerView and a TitleView with the ids checked in bind. Both inflate overloads end in bind.
 * bind returns a binding only when all three are found, and otherwise throws an exception naming
 * the first absent one.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class ActivityWekePayDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotoBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  private ActivityWekePayDoneBinding(@NonNull LinearLayout rootView, @NonNull Button gotoBtn,
      @NonNull RecyclerView recyclerView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.gotoBtn = gotoBtn;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWekePayDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWekePayDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_weke_pay_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWekePayDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from here means the current id's view is absent, and id keeps that value for the
    // message.
    missingId: {
      id = R.id.goto_btn;
      Button gotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires a LinearLayout root.
      return new ActivityWekePayDoneBinding((LinearLayout) rootView, gotoBtn, recyclerView,
          titleView);
    }
    // With only goto_btn absent, the message is the prefix followed by a name ending in
    // id/goto_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
