/*
 * Binds the weke_activity_my_course layout: a LinearLayout root holding, among 23 bound views, a
 * SwipeRefreshLayout, a NestedScrollView, two RecyclerViews with their TextViews, four menu
 * entries and several LinearLayouts. The inflate overloads create the tree and pass its root to
 * bind. bind resolves every id in field order and returns a binding only when all are found;
 * otherwise it throws, naming the first missing one. Each menu entry is stored as three fields: a
 * RelativeLayout, a mark TextView and a label TextView.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class WekeActivityMyCourseBinding implements ViewBinding {
  /**
   * Root view returned by getRoot(); it is not one of the 23 views found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final RecyclerView commandRecycle;

  @NonNull
  public final TextView commandTv;

  /**
   * menuBuy, menuDownload, menuFavor and menuHistory share one shape: a RelativeLayout plus a mark
   * and a label, each found by its own id. A missing mark therefore fails bind even when the
   * layout and label exist.
   */
  @NonNull
  public final RelativeLayout menuBuyLayout;

  @NonNull
  public final TextView menuBuyMark;

  @NonNull
  public final TextView menuBuyTv;

  @NonNull
  public final RelativeLayout menuDownloadLayout;

  @NonNull
  public final TextView menuDownloadMark;

  @NonNull
  public final TextView menuDownloadTv;

  @NonNull
  public final RelativeLayout menuFavorLayout;

  @NonNull
  public final TextView menuFavorMark;

  @NonNull
  public final TextView menuFavorTv;

  @NonNull
  public final RelativeLayout menuHistoryLayout;

  @NonNull
  public final TextView menuHistoryMark;

  @NonNull
  public final TextView menuHistoryTv;

  @NonNull
  public final LinearLayout moreOrderLayout;

  @NonNull
  public final RecyclerView nearBuyRecycle;

  @NonNull
  public final TextView nearBuyTitle;

  /**
   * Separate from commandRecycle and commandTv. Its id is spelled rcommand_layout, and the layout
   * file must use that exact spelling or bind throws.
   */
  @NonNull
  public final LinearLayout rcommandLayout;

  /**
   * refreshLayout and scrollView are found by id like any other child; bind does not check how
   * they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMyWeike;

  /**
   * Takes 24 views, the root plus 23 fields, in the order bind passes them. Adding a view means
   * changing the field list, this signature, the lookup and the constructor call together.
   */
  private WekeActivityMyCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyLayout, @NonNull RecyclerView commandRecycle,
      @NonNull TextView commandTv, @NonNull RelativeLayout menuBuyLayout,
      @NonNull TextView menuBuyMark, @NonNull TextView menuBuyTv,
      @NonNull RelativeLayout menuDownloadLayout, @NonNull TextView menuDownloadMark,
      @NonNull TextView menuDownloadTv, @NonNull RelativeLayout menuFavorLayout,
      @NonNull TextView menuFavorMark, @NonNull TextView menuFavorTv,
      @NonNull RelativeLayout menuHistoryLayout, @NonNull TextView menuHistoryMark,
      @NonNull TextView menuHistoryTv, @NonNull LinearLayout moreOrderLayout,
      @NonNull RecyclerView nearBuyRecycle, @NonNull TextView nearBuyTitle,
      @NonNull LinearLayout rcommandLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull TitleView titleView,
      @NonNull TextView tvMyWeike) {
    this.rootView = rootView;
    this.buyLayout = buyLayout;
    this.commandRecycle = commandRecycle;
    this.commandTv = commandTv;
    this.menuBuyLayout = menuBuyLayout;
    this.menuBuyMark = menuBuyMark;
    this.menuBuyTv = menuBuyTv;
    this.menuDownloadLayout = menuDownloadLayout;
    this.menuDownloadMark = menuDownloadMark;
    this.menuDownloadTv = menuDownloadTv;
    this.menuFavorLayout = menuFavorLayout;
    this.menuFavorMark = menuFavorMark;
    this.menuFavorTv = menuFavorTv;
    this.menuHistoryLayout = menuHistoryLayout;
    this.menuHistoryMark = menuHistoryMark;
    this.menuHistoryTv = menuHistoryTv;
    this.moreOrderLayout = moreOrderLayout;
    this.nearBuyRecycle = nearBuyRecycle;
    this.nearBuyTitle = nearBuyTitle;
    this.rcommandLayout = rcommandLayout;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvMyWeike = tvMyWeike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to addView so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.weke_activity_my_course, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeActivityMyCourseBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // First lookup; if buy_layout is missing, none of the other 22 ids are searched.
      id = R.id.buy_layout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.command_recycle;
      RecyclerView commandRecycle = ViewBindings.findChildViewById(rootView, id);
      if (commandRecycle == null) {
        break missingId;
      }

      id = R.id.command_tv;
      TextView commandTv = ViewBindings.findChildViewById(rootView, id);
      if (commandTv == null) {
        break missingId;
      }

      // Each menu group is resolved as layout, then mark, then label, so a missing menu_buy_tv is
      // reported only after menu_buy_layout and menu_buy_mark were found.
      id = R.id.menu_buy_layout;
      RelativeLayout menuBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBuyLayout == null) {
        break missingId;
      }

      id = R.id.menu_buy_mark;
      TextView menuBuyMark = ViewBindings.findChildViewById(rootView, id);
      if (menuBuyMark == null) {
        break missingId;
      }

      id = R.id.menu_buy_tv;
      TextView menuBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (menuBuyTv == null) {
        break missingId;
      }

      id = R.id.menu_download_layout;
      RelativeLayout menuDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadLayout == null) {
        break missingId;
      }

      id = R.id.menu_download_mark;
      TextView menuDownloadMark = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadMark == null) {
        break missingId;
      }

      id = R.id.menu_download_tv;
      TextView menuDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadTv == null) {
        break missingId;
      }

      id = R.id.menu_favor_layout;
      RelativeLayout menuFavorLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuFavorLayout == null) {
        break missingId;
      }

      // Example: if menu_favor_mark is missing, the ten lookups before it succeed, the break
      // leaves id as R.id.menu_favor_mark, and the thrown message ends with id/menu_favor_mark.
      id = R.id.menu_favor_mark;
      TextView menuFavorMark = ViewBindings.findChildViewById(rootView, id);
      if (menuFavorMark == null) {
        break missingId;
      }

      id = R.id.menu_favor_tv;
      TextView menuFavorTv = ViewBindings.findChildViewById(rootView, id);
      if (menuFavorTv == null) {
        break missingId;
      }

      id = R.id.menu_history_layout;
      RelativeLayout menuHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryLayout == null) {
        break missingId;
      }

      id = R.id.menu_history_mark;
      TextView menuHistoryMark = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryMark == null) {
        break missingId;
      }

      id = R.id.menu_history_tv;
      TextView menuHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryTv == null) {
        break missingId;
      }

      id = R.id.more_order_layout;
      LinearLayout moreOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOrderLayout == null) {
        break missingId;
      }

      id = R.id.near_buy_recycle;
      RecyclerView nearBuyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (nearBuyRecycle == null) {
        break missingId;
      }

      id = R.id.near_buy_title;
      TextView nearBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearBuyTitle == null) {
        break missingId;
      }

      id = R.id.rcommand_layout;
      LinearLayout rcommandLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcommandLayout == null) {
        break missingId;
      }

      // The found view must be a SwipeRefreshLayout, or the assignment throws ClassCastException
      // rather than taking the missing-id path; the same holds for the NestedScrollView below.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 23 ids were found.
      id = R.id.tv_my_weike;
      TextView tvMyWeike = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWeike == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many arguments share the TextView type, so
      // swapping two of them would still compile but bind the wrong views to the fields.
      return new WekeActivityMyCourseBinding((LinearLayout) rootView, buyLayout, commandRecycle,
          commandTv, menuBuyLayout, menuBuyMark, menuBuyTv, menuDownloadLayout, menuDownloadMark,
          menuDownloadTv, menuFavorLayout, menuFavorMark, menuFavorTv, menuHistoryLayout,
          menuHistoryMark, menuHistoryTv, moreOrderLayout, nearBuyRecycle, nearBuyTitle,
          rcommandLayout, refreshLayout, scrollView, titleView, tvMyWeike);
    }
    // The labeled block always returns or breaks, so this runs only after a break. getResourceName
    // turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
