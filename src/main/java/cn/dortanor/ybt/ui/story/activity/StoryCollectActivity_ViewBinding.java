/*
 * ButterKnife binding for StoryCollectActivity. The constructor finds the title bar, tab layout
 * and view pager under the root view and stores them in the activity's fields, and unbind sets
 * them back to null. The one-argument form binds against the window's decor view.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.tabs.TabLayout;

public class StoryCollectActivity_ViewBinding implements Unbinder {
  private StoryCollectActivity target;

  @UiThread
  public StoryCollectActivity_ViewBinding(StoryCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryCollectActivity_ViewBinding(StoryCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or is not of the given class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryCollectActivity target = this.target;
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.topIndicator = null;
    target.viewPager = null;
  }
}
