/*
 * Connects YbtVideoPlayActivity's annotated view fields to the layout by id and sends clicks on
 * the back and save buttons to its onViewClicked. The constructor sets the fields and listeners,
 * and unbind must be called only once to clear them again.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class YbtVideoPlayActivity_ViewBinding implements Unbinder {
  private YbtVideoPlayActivity target;

  private View backBtnView;

  private View saveBtnView;

  @UiThread
  public YbtVideoPlayActivity_ViewBinding(YbtVideoPlayActivity target) {
    // The window's decor view is used as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YbtVideoPlayActivity_ViewBinding(YbtVideoPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails at once instead of leaving a null field.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    // The view is kept so unbind can detach its listener even after the target's field is cleared.
    backBtnView = view;
    // A debouncing listener ignores clicks that come right after another, so one fast double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YbtVideoPlayActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.titleLayout = null;

    // Removing the listeners drops their reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
