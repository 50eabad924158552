/*
 * ButterKnife binding for StoryClassifyActivity. The constructor looks up the title bar, recycler
 * view and empty layout under the given root view and assigns them to the activity's fields, and
 * unbind clears them again. The one-argument constructor uses the window's decor view as the root,
 * so the content view has to be set first.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class StoryClassifyActivity_ViewBinding implements Unbinder {
  private StoryClassifyActivity target;

  @UiThread
  public StoryClassifyActivity_ViewBinding(StoryClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryClassifyActivity_ViewBinding(StoryClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and its
    // message names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.story_classify_empty, "field 'empty'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryClassifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
