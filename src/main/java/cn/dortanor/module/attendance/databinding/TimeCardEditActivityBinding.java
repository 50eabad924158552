/*
 * Ties the time_card_edit_activity layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds nine child views beneath it (a Button, two LinearLayouts, five
 * TextViews and a TitleView) and stores them with the root LinearLayout. Every field is final and
 * filled from one tree at construction, so the views stay fixed for the binding's lifetime. An
 * absent id stops construction with a NullPointerException instead of leaving a field null.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class TimeCardEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitCard;

  @NonNull
  public final LinearLayout layoutChildInfo;

  @NonNull
  public final LinearLayout llBindChild;

  @NonNull
  public final TextView timeCardEditChildrenName;

  @NonNull
  public final TextView timeCardEditChildrenSchool;

  @NonNull
  public final TextView timeCardEditNumber;

  @NonNull
  public final TextView timeCardEditSchool;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNoChild;

  /**
   * Reached only from bind after all nine lookups succeeded, so no argument here is null.
   */
  private TimeCardEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommitCard, @NonNull LinearLayout layoutChildInfo,
      @NonNull LinearLayout llBindChild, @NonNull TextView timeCardEditChildrenName,
      @NonNull TextView timeCardEditChildrenSchool, @NonNull TextView timeCardEditNumber,
      @NonNull TextView timeCardEditSchool, @NonNull TitleView titleView,
      @NonNull TextView tvNoChild) {
    this.rootView = rootView;
    this.btnCommitCard = btnCommitCard;
    this.layoutChildInfo = layoutChildInfo;
    this.llBindChild = llBindChild;
    this.timeCardEditChildrenName = timeCardEditChildrenName;
    this.timeCardEditChildrenSchool = timeCardEditChildrenSchool;
    this.timeCardEditNumber = timeCardEditNumber;
    this.timeCardEditSchool = timeCardEditSchool;
    this.titleView = titleView;
    this.tvNoChild = tvNoChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and attachToParent false; this
    // form cannot attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; attaching happens through addView below, so
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.time_card_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardEditActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The nine ids are checked in the order of the fields. For example, with ll_bind_child and
      // tv_no_child both absent, the message names ll_bind_child, because the block is left at the
      // first null.
      id = R.id.btn_commit_card;
      Button btnCommitCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitCard == null) {
        break missingId;
      }

      id = R.id.layout_child_info;
      LinearLayout layoutChildInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildInfo == null) {
        break missingId;
      }

      id = R.id.ll_bind_child;
      LinearLayout llBindChild = ViewBindings.findChildViewById(rootView, id);
      if (llBindChild == null) {
        break missingId;
      }

      id = R.id.time_card_edit_children_name;
      TextView timeCardEditChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditChildrenName == null) {
        break missingId;
      }

      id = R.id.time_card_edit_children_school;
      TextView timeCardEditChildrenSchool = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditChildrenSchool == null) {
        break missingId;
      }

      id = R.id.time_card_edit_number;
      TextView timeCardEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditNumber == null) {
        break missingId;
      }

      id = R.id.time_card_edit_school;
      TextView timeCardEditSchool = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditSchool == null) {
        break missingId;
      }

      // title_view is looked up only within this root, so the same id name in other layouts does
      // not clash here.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_no_child;
      TextView tvNoChild = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChild == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind on a view of another type throws
      // ClassCastException after all lookups pass.
      return new TimeCardEditActivityBinding((LinearLayout) rootView, btnCommitCard,
          layoutChildInfo, llBindChild, timeCardEditChildrenName, timeCardEditChildrenSchool,
          timeCardEditNumber, timeCardEditSchool, titleView, tvNoChild);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable
    // where a raw integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
