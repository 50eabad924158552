/*
 * Connects the four @BindView fields of StoryHomeTopicActivity to their views by id. Each lookup
 * requires the view to exist and to have the stated type. unbind() clears the fields and forgets
 * the target. A second call finds the target already null and throws IllegalStateException.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class StoryHomeTopicActivity_ViewBinding implements Unbinder {
  private StoryHomeTopicActivity target;

  @UiThread
  public StoryHomeTopicActivity_ViewBinding(StoryHomeTopicActivity target) {
    // With no source view given, lookups are made from the activity window's decor view, so the
    // whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryHomeTopicActivity_ViewBinding(StoryHomeTopicActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.story_library_title_view, "field 'titleView'", TitleBarView.class);
    target.storyLibraryRecycle = Utils.findRequiredViewAsType(source, R.id.story_library_recycle, "field 'storyLibraryRecycle'", RecyclerView.class);
    target.storyLibrarySrl = Utils.findRequiredViewAsType(source, R.id.story_library_srl, "field 'storyLibrarySrl'", SwipeRefreshLayout.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_new_emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryHomeTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is how a repeated unbind is detected as
    // already cleared.
    this.target = null;

    target.titleView = null;
    target.storyLibraryRecycle = null;
    target.storyLibrarySrl = null;
    target.emptylayout = null;
  }
}
