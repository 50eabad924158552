/*
 * Binds the views of a TiningStoryActivity. The constructor that takes a source view looks up five
 * required views by id and stores them in the activity's fields. It sends taps on the checkbox and
 * on the download button to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and both listeners, and it works only once per binding.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class TiningStoryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected and rejected.
   */
  private TiningStoryActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View checkboxView;

  private View downBtnView;

  @UiThread
  public TiningStoryActivity_ViewBinding(TiningStoryActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiningStoryActivity_ViewBinding(final TiningStoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. Both buttons call the same handler and
    // pass the tapped view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
    target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", Button.class);
    downBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiningStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.downBtn = null;
    target.bottomLayout = null;

    checkboxView.setOnClickListener(null);
    checkboxView = null;
    downBtnView.setOnClickListener(null);
    downBtnView = null;
  }
}
