/*
 * Binds the activity_weike_course_favor_layout layout, whose LinearLayout root holds a TabLayout,
 * a TitleView and a ViewPager. Both inflate overloads go through bind. bind checks the three
 * children in a fixed order and either returns an instance with all of them set or throws an
 * exception naming the first one missing.
 */
package cn.dortanor.module.weke.databinding;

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
import cn.dortanor.module.weke.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityWeikeCourseFavorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWeikeCourseFavorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TitleView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeikeCourseFavorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller is responsible for placing getRoot into
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeikeCourseFavorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so this returns the
    // inflated root itself and the attach happens below. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_weike_course_favor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeikeCourseFavorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Leaving this block by break means the view for the current id was not found, and id then
    // identifies it for the message below.
    missingId: {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast requires the root to be a
      // LinearLayout.
      return new ActivityWeikeCourseFavorLayoutBinding((LinearLayout) rootView, tabLayout,
          titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, for example one ending in
    // id/view_pager when only the pager is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
