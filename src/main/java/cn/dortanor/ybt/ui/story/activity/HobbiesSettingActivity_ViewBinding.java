/*
 * Connects HobbiesSettingActivity's annotated fields to views looked up by id in a source view, by
 * default the window's decor view. Each lookup is required and typed, and the commit button also
 * gets a debouncing click listener that calls the activity's onViewClicked. unbind clears the
 * fields and that listener and can succeed only once.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class HobbiesSettingActivity_ViewBinding implements Unbinder {
  private HobbiesSettingActivity target;

  private View commitBtnView;

  @UiThread
  public HobbiesSettingActivity_ViewBinding(HobbiesSettingActivity target) {
    // Uses the whole window as the lookup root, so every id must be in the activity's content by
    // the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbiesSettingActivity_ViewBinding(final HobbiesSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    // Kept so unbind can detach the click listener after the activity's field is cleared.
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.story_hobbies_empty, "field 'empty'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbiesSettingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.commitBtn = null;
    target.empty = null;

    // Removing the listener drops the inner class's reference to the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
