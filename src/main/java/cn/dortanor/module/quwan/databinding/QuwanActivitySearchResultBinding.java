/*
 * Connects the layout quwan_activity_search_result to typed references for its LinearLayout root
 * and five required children: two TextViews, an EditText, an ImageButton and a RecyclerView.
 * inflate builds the tree and calls bind. bind checks each id in order and either returns a fully
 * populated, immutable holder or throws naming the first id it could not find.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QuwanActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final RecyclerView searchRv;

  /**
   * The constructor is private, so every instance passes through bind's null checks and each field
   * is final and non-null.
   */
  private QuwanActivitySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backBtn, @NonNull TextView searchBtn, @NonNull EditText searchEdit,
      @NonNull ImageButton searchEditDel, @NonNull RecyclerView searchRv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchEditDel = searchEditDel;
    this.searchRv = searchRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned. An attach is done afterwards
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quwan_activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error path reports the view that actually failed. The
      // lookup searches only the children of rootView.
      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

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

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws after every lookup
      // has succeeded.
      return new QuwanActivitySearchResultBinding((LinearLayout) rootView, backBtn, searchBtn,
          searchEdit, searchEditDel, searchRv);
    }
    // For example, if search_rv is missing, the four earlier lookups pass, id holds
    // R.id.search_rv, and the message ends in ":id/search_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
