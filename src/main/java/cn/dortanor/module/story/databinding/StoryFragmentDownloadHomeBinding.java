/*
 * Binds the download home fragment layout, exposing its list and its swipe-to-refresh container as
 * typed fields. inflate creates the layout and hands the root to bind. bind finds both views by
 * id, recycler_view first, and throws naming the first one it cannot find, so callers only ever
 * hold an instance with both views present.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryFragmentDownloadHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refresh container found under id story_collet_refresh; bind fails if it is absent even when
   * the list was found.
   */
  @NonNull
  public final SwipeRefreshLayout storyColletRefresh;

  private StoryFragmentDownloadHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout storyColletRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.storyColletRefresh = storyColletRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentDownloadHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root only when attachToParent is true, so passing
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static StoryFragmentDownloadHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_fragment_download_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragmentDownloadHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.story_collet_refresh;
      SwipeRefreshLayout storyColletRefresh = ViewBindings.findChildViewById(rootView, id);
      if (storyColletRefresh == null) {
        break missingId;
      }

      return new StoryFragmentDownloadHomeBinding((LinearLayout) rootView, recyclerView,
          storyColletRefresh);
    }
    // Reached only through a break: id holds recycler_view if the list was absent, otherwise
    // story_collet_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
