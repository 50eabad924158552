/*
 * Wraps the inflated story_activity_search layout and holds typed references to its LinearLayout
 * root and ten named child views. Callers either use inflate, which creates the view tree and
 * hands it to bind, or call bind directly on a tree they already have. bind looks up each child id
 * in a fixed order and throws at the first one it cannot find, so a binding that is returned has
 * every field set. The fields are final, so these references never change after construction.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;
import cn.priraren.framework.view.FlowView.FlowLayout;

/**
 * View binding for story_activity_search.
 */
public final class StoryActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final FlowLayout flowlayoutHistory;

  @NonNull
  public final TextView historyDel;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTv;

  private StoryActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull FlowLayout flowlayoutHistory, @NonNull TextView historyDel,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView recyclerView,
      @NonNull Button searchBtn, @NonNull EditText searchEdit, @NonNull ImageButton searchEditDel,
      @NonNull LinearLayout topLayout, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.flowlayoutHistory = flowlayoutHistory;
    this.historyDel = historyDel;
    this.historyLayout = historyLayout;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchEditDel = searchEditDel;
    this.topLayout = topLayout;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. The view is added afterwards with addView when attachToParent is true, which
   * therefore needs a non-null parent. The one-argument overload passes null and false, giving a
   * detached root.
   */
  @NonNull
  public static StoryActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failure a single exit. Each lookup stores its id before
    // searching, and a null result breaks out with id still naming that view, so later lookups are
    // skipped and only the first missing view is reported. For example, if search_btn is absent,
    // back_btn through recycler_view resolve, id is left at R.id.search_btn, and the exception
    // names that resource.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.flowlayout_history;
      FlowLayout flowlayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutHistory == null) {
        break missingId;
      }

      id = R.id.history_del;
      TextView historyDel = ViewBindings.findChildViewById(rootView, id);
      if (historyDel == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // here, after all children were found.
      return new StoryActivitySearchBinding((LinearLayout) rootView, backBtn, flowlayoutHistory,
          historyDel, historyLayout, recyclerView, searchBtn, searchEdit, searchEditDel, topLayout,
          topTv);
    }
    // Only reached by a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
