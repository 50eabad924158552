/*
 * Butter Knife view binding for SeriesDownMoreActivity. It finds each required view by id in the
 * window's decor view, or in a given source view, and assigns it to the activity's fields. It
 * sends clicks on the checkbox and the download button to onViewClicked. unbind clears those
 * fields and detaches both click listeners.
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

public class SeriesDownMoreActivity_ViewBinding implements Unbinder {
  private SeriesDownMoreActivity target;

  /**
   * The clicked views are kept so that unbind can remove the listeners from the same views.
   */
  private View checkboxClickedView;

  private View downBtnClickedView;

  @UiThread
  public SeriesDownMoreActivity_ViewBinding(SeriesDownMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDownMoreActivity_ViewBinding(final SeriesDownMoreActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxClickedView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
    target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", Button.class);
    downBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDownMoreActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.checkbox = null;
    target.downBtn = null;
    target.bottomLayout = null;
    target.recyclerView = null;

    checkboxClickedView.setOnClickListener(null);
    checkboxClickedView = null;
    downBtnClickedView.setOnClickListener(null);
    downBtnClickedView = null;
  }
}
