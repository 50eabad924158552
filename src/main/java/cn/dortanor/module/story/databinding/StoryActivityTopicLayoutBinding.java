/*
 * Holds typed references to the eight views with ids that the topic screen layout requires, so
 * callers reach them without repeated lookups. A caller gets an instance from inflate, which
 * builds the layout and hands its root to bind, or calls bind directly on a root that already
 * exists. bind resolves each child view by id in a fixed order and constructs the object only once
 * all of them are found. Otherwise it throws, naming the first absent id. The fields are final, so
 * they keep pointing at the views found at bind time.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class StoryActivityTopicLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind, kept as a LinearLayout because bind casts it to that type; getRoot
   * returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoadImageView topicIcon;

  @NonNull
  public final ViewPager viewPager;

  private StoryActivityTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull CoordinatorLayout mainLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleView titleView, @NonNull Toolbar toolbar, @NonNull LoadImageView topicIcon,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingLayout = collapsingLayout;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topicIcon = topicIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater creates no container-specific LayoutParams for the
   * root; a container that adds it later with addView falls back to its default params.
   */
  @NonNull
  public static StoryActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so the parent only supplies matching LayoutParams and
   * attaching happens in the separate addView step; attachToParent true with a null parent fails
   * with a NullPointerException at addView.
   */
  @NonNull
  public static StoryActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_activity_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants but skips the root itself, so the root's own
   * id never matches; the root must be a LinearLayout or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static StoryActivityTopicLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      LoadImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets each field
      // carry NonNull.
      return new StoryActivityTopicLayoutBinding((LinearLayout) rootView, appBarLayout,
          collapsingLayout, mainLayout, tabLayout, titleView, toolbar, topicIcon, viewPager);
    }
    // Example: if app_bar_layout is found but collapsing_layout is not, id still holds
    // R.id.collapsing_layout here, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
