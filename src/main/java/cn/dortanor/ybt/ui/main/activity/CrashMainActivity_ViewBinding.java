/*
 * Binds CrashMainActivity's four TextView fields from a root view, routes clicks on three of them
 * to onViewClicked, and undoes all of this in unbind. Each clickable view is kept in its own field
 * so unbind can remove its listener; uploadStateTv gets no listener and is not stored.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;

public class CrashMainActivity_ViewBinding implements Unbinder {
    private CrashMainActivity target;

    private View showErrorClick;
    private View restartAppClick;
    private View exitAppClick;

    @UiThread
    public CrashMainActivity_ViewBinding(CrashMainActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrashMainActivity_ViewBinding(final CrashMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.show_error, "field 'showError' and method 'onViewClicked'");
        target.showError = Utils.castView(view, R.id.show_error, "field 'showError'", TextView.class);
        showErrorClick = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.restart_app, "field 'restartApp' and method 'onViewClicked'");
        target.restartApp = Utils.castView(view, R.id.restart_app, "field 'restartApp'", TextView.class);
        restartAppClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_app, "field 'exitApp' and method 'onViewClicked'");
        target.exitApp = Utils.castView(view, R.id.exit_app, "field 'exitApp'", TextView.class);
        exitAppClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is only assigned to the field and has no click handler.
        target.uploadStateTv = Utils.findRequiredViewAsType(source, R.id.upload_state_tv, "field 'uploadStateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrashMainActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showError = null;
        target.restartApp = null;
        target.exitApp = null;
        target.uploadStateTv = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        showErrorClick.setOnClickListener(null);
        showErrorClick = null;
        restartAppClick.setOnClickListener(null);
        restartAppClick = null;
        exitAppClick.setOnClickListener(null);
        exitAppClick = null;
    }
}
