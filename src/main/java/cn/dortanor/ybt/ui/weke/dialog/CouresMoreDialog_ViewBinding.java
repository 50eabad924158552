/*
 * Fills the four view fields of CouresMoreDialog by looking up required views by id, and clears
 * them again on unbind. The one-argument constructor searches the dialog's window decor view, so
 * the content view must already be set. A missing view or a view of the wrong type fails during
 * lookup, and unbind may run only once.
 */
package cn.dortanor.ybt.ui.weke.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;

public class CouresMoreDialog_ViewBinding implements Unbinder {
  private CouresMoreDialog target;

  @UiThread
  public CouresMoreDialog_ViewBinding(CouresMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouresMoreDialog_ViewBinding(CouresMoreDialog target, View source) {
    this.target = target;

    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouresMoreDialog target = this.target;
    // target is nulled first, so a second unbind is caught here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoName = null;
    target.videoNum = null;
    target.recyclerView = null;
    target.cancelBtn = null;
  }
}
