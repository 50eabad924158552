/*
 * Binds the favourites screen's title bar, tab strip and pager fields by id and clears them again
 * in unbind. A missing or wrongly typed view makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.tabs.TabLayout;

public class WeikeCourseFavorActivity_ViewBinding implements Unbinder {
  private WeikeCourseFavorActivity target;

  @UiThread
  public WeikeCourseFavorActivity_ViewBinding(WeikeCourseFavorActivity target) {
    // Searches the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeCourseFavorActivity_ViewBinding(WeikeCourseFavorActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.favorTab = Utils.findRequiredViewAsType(source, R.id.weike_course_favor_tab, "field 'favorTab'", TabLayout.class);
    target.favorPager = Utils.findRequiredViewAsType(source, R.id.weike_course_favor_pager, "field 'favorPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeCourseFavorActivity target = this.target;
    // Guards against clearing twice, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's three view fields are null and must not be used.
    target.titleView = null;
    target.favorTab = null;
    target.favorPager = null;
  }
}
