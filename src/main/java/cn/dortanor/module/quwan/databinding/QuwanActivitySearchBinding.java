/*
 * Connects the layout quwan_activity_search to typed references for its LinearLayout root and
 * seven required children: two RecyclerViews, an EditText, an ImageButton and three TextViews.
 * inflate builds the tree and passes the root to bind. bind looks up each child by id in a fixed
 * order and constructs the holder only if none is missing. A missing view ends binding with a
 * NullPointerException naming its resource id.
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

public final class QuwanActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backBtn and searchBtn are typed TextView, not Button, and bind looks them up with exactly
   * those types.
   */
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final RecyclerView searchRv;

  private QuwanActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull TextView footerTv, @NonNull RecyclerView recommendRv, @NonNull TextView searchBtn,
      @NonNull EditText searchEdit, @NonNull ImageButton searchEditDel,
      @NonNull RecyclerView searchRv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.footerTv = footerTv;
    this.recommendRv = recommendRv;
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
  public static QuwanActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent by itself; the optional attach happens through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.quwan_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivitySearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The same R.id.back_btn constant also serves quwan_activity_search_result. Because only the
      // subtree under rootView is searched, the match always comes from the tree passed in.
      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.footer_tv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.recommend_rv;
      RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // A view under search_edit that is not an EditText throws ClassCastException at this
      // assignment, not the missing-view error.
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

      // The cast requires rootView to be this layout's LinearLayout root.
      return new QuwanActivitySearchBinding((LinearLayout) rootView, backBtn, footerTv,
          recommendRv, searchBtn, searchEdit, searchEditDel, searchRv);
    }
    // For example, if search_edit is missing, back_btn, footer_tv, recommend_rv and search_btn
    // pass, id holds R.id.search_edit, and the message ends in ":id/search_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
