/*
 * Binds the quwan_activity_city layout to typed fields: a RelativeLayout root and nine children of
 * types RecyclerView, Button, EditText, ImageButton, TextView, SideBar and LinearLayout. inflate
 * builds the tree and hands it to bind, which looks up the children one by one in a fixed order.
 * All nine must be present. The first missing one stops the lookup and its resource name goes into
 * the thrown exception, so callers get either a complete binding or none.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.SideBar;
import cn.dortanor.module.quwan.R;

public final class QuwanActivityCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView resultRv;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final TextView selectDialog;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final ImageButton titleLeftIcon;

  @NonNull
  public final LinearLayout titleView;

  private QuwanActivityCityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView resultRv, @NonNull Button searchBtn,
      @NonNull EditText searchEdit, @NonNull ImageButton searchEditDel,
      @NonNull TextView selectDialog, @NonNull SideBar sideBar, @NonNull ImageButton titleLeftIcon,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.resultRv = resultRv;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchEditDel = searchEditDel;
    this.selectDialog = selectDialog;
    this.sideBar = sideBar;
    this.titleLeftIcon = titleLeftIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching, if asked, is done by addView,
    // which throws on a null parent.
    View root = inflater.inflate(R.layout.quwan_activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivityCityBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_rv;
      RecyclerView resultRv = ViewBindings.findChildViewById(rootView, id);
      if (resultRv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Example: if recycler_view, result_rv and search_btn are found but search_edit is not, id
      // is left at R.id.search_edit and the remaining five lookups are skipped.
      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_edit_del;
      ImageButton searchEditDel = ViewBindings.findChildViewById(rootView, id);
      if (searchEditDel == null) {
        break missingId;
      }

      id = R.id.select_dialog;
      TextView selectDialog = ViewBindings.findChildViewById(rootView, id);
      if (selectDialog == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_left_icon;
      ImageButton titleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type throws
      // ClassCastException here, after all lookups have passed.
      return new QuwanActivityCityBinding((RelativeLayout) rootView, recyclerView, resultRv,
          searchBtn, searchEdit, searchEditDel, selectDialog, sideBar, titleLeftIcon, titleView);
    }
    // getResourceName turns the leftover numeric id into its full resource name, so the message
    // identifies the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
