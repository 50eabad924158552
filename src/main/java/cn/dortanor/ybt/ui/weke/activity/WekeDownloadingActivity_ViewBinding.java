/*
 * Connects WekeDownloadingActivity's annotated fields to views looked up by id under a root view,
 * and routes the delete-all and start/pause-all buttons to onViewClicked; unbind undoes both. Each
 * lookup throws when the id is absent or the view has the wrong type. unbind works once, and a
 * second call throws.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WekeDownloadingActivity_ViewBinding implements Unbinder {
  private WekeDownloadingActivity target;

  private View delBtnClickView;
  private View stopBtnClickView;

  @UiThread
  public WekeDownloadingActivity_ViewBinding(WekeDownloadingActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekeDownloadingActivity_ViewBinding(final WekeDownloadingActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", LinearLayout.class);
    // The clicked views are kept so that unbind can detach their listeners later.
    delBtnClickView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not flip the start/pause label twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopBtn' and method 'onViewClicked'");
    target.stopBtn = Utils.castView(view, R.id.stop_btn, "field 'stopBtn'", LinearLayout.class);
    stopBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stopTv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'stopTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WekeDownloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.titleView = null;
    target.delBtn = null;
    target.stopBtn = null;
    target.stopTv = null;
    target.recyclerView = null;

    delBtnClickView.setOnClickListener(null);
    delBtnClickView = null;
    stopBtnClickView.setOnClickListener(null);
    stopBtnClickView = null;
  }
}
