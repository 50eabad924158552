/*
 * Gives typed, non-null handles to the views of the order_activity_me layout: a title bar, a
 * swipe-refresh container, two RecyclerViews with their surrounding layouts, and several buttons
 * that each come with a text view and a mark view. Both inflate overloads inflate the layout and
 * end in bind, which looks up twenty child views by id in a fixed order. An instance is built only
 * when every lookup succeeds; otherwise bind throws with the resource name of the first missing
 * view. The object keeps no state beyond the references set in its constructor.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

/**
 * Only bind creates instances, through the private constructor, so every public field refers to a
 * view found in the layout.
 */
public final class OrderActivityMeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once from a lookup that bind has already checked
   * against null, so callers need no null checks.
   */
  @NonNull
  public final RelativeLayout employBtn;

  @NonNull
  public final TextView employMark;

  @NonNull
  public final TextView employTv;

  @NonNull
  public final RelativeLayout evaluateBtn;

  @NonNull
  public final TextView evaluateMark;

  @NonNull
  public final TextView evaluateTv;

  @NonNull
  public final LinearLayout favorLayout;

  @NonNull
  public final RecyclerView favorRv;

  @NonNull
  public final RelativeLayout favorTitle;

  @NonNull
  public final LinearLayout latelyLayout;

  @NonNull
  public final RecyclerView latelyRv;

  @NonNull
  public final RelativeLayout orderAll;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout refundBtn;

  @NonNull
  public final TextView refundMark;

  @NonNull
  public final TextView refundTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RelativeLayout waitPayBtn;

  @NonNull
  public final TextView waitPayMark;

  @NonNull
  public final TextView waitPayTv;

  /**
   * Stores the references without checking them, relying on bind to reject nulls first. The order
   * of arguments must match the call in bind exactly: several parameters share the types
   * RelativeLayout, TextView or RecyclerView, so a swap would compile but bind the wrong view to a
   * field.
   */
  private OrderActivityMeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout employBtn, @NonNull TextView employMark, @NonNull TextView employTv,
      @NonNull RelativeLayout evaluateBtn, @NonNull TextView evaluateMark,
      @NonNull TextView evaluateTv, @NonNull LinearLayout favorLayout,
      @NonNull RecyclerView favorRv, @NonNull RelativeLayout favorTitle,
      @NonNull LinearLayout latelyLayout, @NonNull RecyclerView latelyRv,
      @NonNull RelativeLayout orderAll, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout refundBtn, @NonNull TextView refundMark, @NonNull TextView refundTv,
      @NonNull TitleView titleView, @NonNull RelativeLayout waitPayBtn,
      @NonNull TextView waitPayMark, @NonNull TextView waitPayTv) {
    this.rootView = rootView;
    this.employBtn = employBtn;
    this.employMark = employMark;
    this.employTv = employTv;
    this.evaluateBtn = evaluateBtn;
    this.evaluateMark = evaluateMark;
    this.evaluateTv = evaluateTv;
    this.favorLayout = favorLayout;
    this.favorRv = favorRv;
    this.favorTitle = favorTitle;
    this.latelyLayout = latelyLayout;
    this.latelyRv = latelyRv;
    this.orderAll = orderAll;
    this.refreshLayout = refreshLayout;
    this.refundBtn = refundBtn;
    this.refundMark = refundMark;
    this.refundTv = refundTv;
    this.titleView = titleView;
    this.waitPayBtn = waitPayBtn;
    this.waitPayMark = waitPayMark;
    this.waitPayTv = waitPayTv;
  }

  /**
   * Returns the root passed to bind, declared as LinearLayout instead of the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static OrderActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation; the parent is used only to generate layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.order_activity_me, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the field declarations, and id is updated before each one, so a
   * break leaves id pointing at the first missing view in that order.
   * ViewBindings.findChildViewById searches below rootView, so views nested at any depth, such as
   * inside refreshLayout, can be found.
   */
  @NonNull
  public static OrderActivityMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block is used as an early exit: any break skips to the error code after it, and
    // only the complete set of lookups reaches the return inside it.
    missingId: {
      id = R.id.employ_btn;
      RelativeLayout employBtn = ViewBindings.findChildViewById(rootView, id);
      if (employBtn == null) {
        break missingId;
      }

      id = R.id.employ_mark;
      TextView employMark = ViewBindings.findChildViewById(rootView, id);
      if (employMark == null) {
        break missingId;
      }

      id = R.id.employ_tv;
      TextView employTv = ViewBindings.findChildViewById(rootView, id);
      if (employTv == null) {
        break missingId;
      }

      id = R.id.evaluate_btn;
      RelativeLayout evaluateBtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluateBtn == null) {
        break missingId;
      }

      id = R.id.evaluate_mark;
      TextView evaluateMark = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMark == null) {
        break missingId;
      }

      id = R.id.evaluate_tv;
      TextView evaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTv == null) {
        break missingId;
      }

      id = R.id.favor_layout;
      LinearLayout favorLayout = ViewBindings.findChildViewById(rootView, id);
      if (favorLayout == null) {
        break missingId;
      }

      id = R.id.favor_rv;
      RecyclerView favorRv = ViewBindings.findChildViewById(rootView, id);
      if (favorRv == null) {
        break missingId;
      }

      id = R.id.favor_title;
      RelativeLayout favorTitle = ViewBindings.findChildViewById(rootView, id);
      if (favorTitle == null) {
        break missingId;
      }

      id = R.id.lately_layout;
      LinearLayout latelyLayout = ViewBindings.findChildViewById(rootView, id);
      if (latelyLayout == null) {
        break missingId;
      }

      id = R.id.lately_rv;
      RecyclerView latelyRv = ViewBindings.findChildViewById(rootView, id);
      if (latelyRv == null) {
        break missingId;
      }

      id = R.id.order_all;
      RelativeLayout orderAll = ViewBindings.findChildViewById(rootView, id);
      if (orderAll == null) {
        break missingId;
      }

      // Example of ordering: if both refresh_layout and wait_pay_tv were missing, the loop breaks
      // here first, so the error names refresh_layout and wait_pay_tv is never checked.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refund_btn;
      RelativeLayout refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refund_mark;
      TextView refundMark = ViewBindings.findChildViewById(rootView, id);
      if (refundMark == null) {
        break missingId;
      }

      id = R.id.refund_tv;
      TextView refundTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wait_pay_btn;
      RelativeLayout waitPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (waitPayBtn == null) {
        break missingId;
      }

      id = R.id.wait_pay_mark;
      TextView waitPayMark = ViewBindings.findChildViewById(rootView, id);
      if (waitPayMark == null) {
        break missingId;
      }

      id = R.id.wait_pay_tv;
      TextView waitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (waitPayTv == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type passes
      // every lookup and then fails here with a ClassCastException.
      return new OrderActivityMeBinding((LinearLayout) rootView, employBtn, employMark, employTv,
          evaluateBtn, evaluateMark, evaluateTv, favorLayout, favorRv, favorTitle, latelyLayout,
          latelyRv, orderAll, refreshLayout, refundBtn, refundMark, refundTv, titleView,
          waitPayBtn, waitPayMark, waitPayTv);
    }
    // getResourceName converts the numeric id left by the break into its full resource name, for
    // example one ending in id/refund_mark, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so bind never returns null; both inflate overloads pass it
    // on to their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
