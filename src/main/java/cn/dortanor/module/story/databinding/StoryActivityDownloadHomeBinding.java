/*
 * Binds the story_activity_download_home layout and exposes its TitleView, TabLayout and ViewPager
 * as final fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the three children, casts the root to LinearLayout and builds the instance through the
 * private constructor.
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
import androidx.viewpager.widget.ViewPager;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

import com.google.android.material.tabs.TabLayout;

public final class StoryActivityDownloadHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TabLayout topIndicator;

  @NonNull
  public final ViewPager viewPager;

  private StoryActivityDownloadHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleView titleView, @NonNull TabLayout topIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.topIndicator = topIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityDownloadHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-built layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityDownloadHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The addView below does the attaching, and only when
    // it is asked for.
    View root = inflater.inflate(R.layout.story_activity_download_home, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityDownloadHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one's ID is reported.
    int id;
    // Lookups run in the order title_view, top_indicator, view_pager. If several are absent, the
    // error names the first one in that order, because break exits at the first null.
    missingId: {
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_indicator;
      TabLayout topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after all
      // three lookups have succeeded.
      return new StoryActivityDownloadHomeBinding((LinearLayout) rootView, titleView, topIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
