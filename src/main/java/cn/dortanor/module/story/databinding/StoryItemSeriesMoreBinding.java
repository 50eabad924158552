/*
 * Binds story_item_series_more, a LinearLayout with a single TextView exposed as storySeriesMore.
 * inflate loads the layout and delegates to bind, which finds that view by id or throws, naming
 * story_series_more.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryItemSeriesMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storySeriesMore;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private StoryItemSeriesMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storySeriesMore) {
    this.rootView = rootView;
    this.storySeriesMore = storySeriesMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemSeriesMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemSeriesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.story_item_series_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSeriesMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.story_series_more;
      TextView storySeriesMore = ViewBindings.findChildViewById(rootView, id);
      if (storySeriesMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StoryItemSeriesMoreBinding((LinearLayout) rootView, storySeriesMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
