/*
 * Connects StoryTopicDetailActivity's bound view fields to the views in its layout, and clears
 * them again on unbind.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class StoryTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null marks the bindings as cleared.
   */
  private StoryTopicDetailActivity target;

  @UiThread
  public StoryTopicDetailActivity_ViewBinding(StoryTopicDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryTopicDetailActivity_ViewBinding(StoryTopicDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that error message.
    target.storyIcon = Utils.findRequiredViewAsType(source, R.id.story_icon, "field 'storyIcon'", LoadImageView.class);
    target.storyIntroduce = Utils.findRequiredViewAsType(source, R.id.story_introduce, "field 'storyIntroduce'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toppicDetailMainLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_main_layout, "field 'toppicDetailMainLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toppic_detail_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryTopicDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.storyIcon = null;
    target.storyIntroduce = null;
    target.titleView = null;
    target.collapsingLayout = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.toppicDetailMainLayout = null;
    target.toolbar = null;
  }
}
