/*
 * Binds the series introduction fragment layout, whose only required child is an AdvancedWebView.
 * inflate builds the layout and passes its root to bind. bind finds the web view by id or throws,
 * naming that id.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.module.story.R;

public final class StoryFragmentSeriesIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedWebView webview;

  private StoryFragmentSeriesIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentSeriesIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for LayoutParams but adds the root only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static StoryFragmentSeriesIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_fragment_series_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragmentSeriesIntroduceBinding bind(@NonNull View rootView) {
    // id is declared outside the label so the throw after the block can still read it; with one
    // lookup it always holds R.id.webview there.
    int id;
    missingId: {
      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only when the web view was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StoryFragmentSeriesIntroduceBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
