/*
 * View binding for the logout_detail_activity layout, holding the root LinearLayout and fourteen
 * required child views. These are text controls, the three step containers, a step image, a
 * RecyclerView and the title bar. Both inflate overloads delegate to bind, which searches for the
 * views in a fixed order and builds the binding only when every one is found. A missing view stops
 * the search at the first absent ID and raises NullPointerException naming that resource. Any
 * layout edit that drops or renames one of these IDs therefore fails at bind time, not later when
 * the field is used.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.setting.R;

public final class LogoutDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView cancelLogoutTv;

  @NonNull
  public final RelativeLayout logoutBtnRl;

  @NonNull
  public final LinearLayout logoutLl;

  @NonNull
  public final LinearLayout logoutStep1Ll;

  @NonNull
  public final LinearLayout logoutStep2Ll;

  @NonNull
  public final LinearLayout logoutStep3Ll;

  @NonNull
  public final LinearLayout nextStepLl;

  @NonNull
  public final TextView nextStepTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView rvStuInfo;

  @NonNull
  public final ImageView stepIv;

  @NonNull
  public final TextView sureLogoutTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so every instance comes from bind, and each field is non-null once construction
   * finishes.
   */
  private LogoutDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView backTv,
      @NonNull TextView cancelLogoutTv, @NonNull RelativeLayout logoutBtnRl,
      @NonNull LinearLayout logoutLl, @NonNull LinearLayout logoutStep1Ll,
      @NonNull LinearLayout logoutStep2Ll, @NonNull LinearLayout logoutStep3Ll,
      @NonNull LinearLayout nextStepLl, @NonNull TextView nextStepTv, @NonNull TextView nextTv,
      @NonNull RecyclerView rvStuInfo, @NonNull ImageView stepIv, @NonNull TextView sureLogoutTv,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.cancelLogoutTv = cancelLogoutTv;
    this.logoutBtnRl = logoutBtnRl;
    this.logoutLl = logoutLl;
    this.logoutStep1Ll = logoutStep1Ll;
    this.logoutStep2Ll = logoutStep2Ll;
    this.logoutStep3Ll = logoutStep3Ll;
    this.nextStepLl = nextStepLl;
    this.nextStepTv = nextStepTv;
    this.nextTv = nextTv;
    this.rvStuInfo = rvStuInfo;
    this.stepIv = stepIv;
    this.sureLogoutTv = sureLogoutTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind receives the layout root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block stands in for fifteen nested null checks: each lookup stores its ID in id
    // first, and a break jumps past the return to the error code with that ID still set. Example:
    // if logout_step2_ll is absent, back_tv through logout_step1_ll are found, the search stops
    // there, and the exception names logout_step2_ll.
    missingId: {
      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.cancel_logout_tv;
      TextView cancelLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogoutTv == null) {
        break missingId;
      }

      id = R.id.logout_btn_rl;
      RelativeLayout logoutBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtnRl == null) {
        break missingId;
      }

      id = R.id.logout_ll;
      LinearLayout logoutLl = ViewBindings.findChildViewById(rootView, id);
      if (logoutLl == null) {
        break missingId;
      }

      // All three step containers are required, so a layout that leaves out any step fails here
      // and not when the step is shown.
      id = R.id.logout_step1_ll;
      LinearLayout logoutStep1Ll = ViewBindings.findChildViewById(rootView, id);
      if (logoutStep1Ll == null) {
        break missingId;
      }

      id = R.id.logout_step2_ll;
      LinearLayout logoutStep2Ll = ViewBindings.findChildViewById(rootView, id);
      if (logoutStep2Ll == null) {
        break missingId;
      }

      id = R.id.logout_step3_ll;
      LinearLayout logoutStep3Ll = ViewBindings.findChildViewById(rootView, id);
      if (logoutStep3Ll == null) {
        break missingId;
      }

      id = R.id.next_step_ll;
      LinearLayout nextStepLl = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLl == null) {
        break missingId;
      }

      id = R.id.next_step_tv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      // Looked up as RecyclerView, so the view with this ID in the layout must be one.
      id = R.id.rv_stu_info;
      RecyclerView rvStuInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvStuInfo == null) {
        break missingId;
      }

      id = R.id.step_iv;
      ImageView stepIv = ViewBindings.findChildViewById(rootView, id);
      if (stepIv == null) {
        break missingId;
      }

      id = R.id.sure_logout_tv;
      TextView sureLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (sureLogoutTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new LogoutDetailActivityBinding((LinearLayout) rootView, backTv, cancelLogoutTv,
          logoutBtnRl, logoutLl, logoutStep1Ll, logoutStep2Ll, logoutStep3Ll, nextStepLl,
          nextStepTv, nextTv, rvStuInfo, stepIv, sureLogoutTv, titleView);
    }
    // Reached only through a break; getResourceName turns the stored ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
