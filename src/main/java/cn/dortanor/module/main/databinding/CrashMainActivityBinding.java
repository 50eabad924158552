/*
 * Binds the crash_main_activity layout. inflate builds the view tree, and bind finds four required
 * TextViews for exiting, restarting, showing the error and an upload state, then wraps them with
 * the root LinearLayout. Children are looked up in a fixed order, and the first one absent ends
 * the lookup with a NullPointerException that names its resource, so a half-filled binding is
 * never returned.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

public final class CrashMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitApp;

  @NonNull
  public final TextView restartApp;

  @NonNull
  public final TextView showError;

  @NonNull
  public final TextView uploadStateTv;

  private CrashMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView exitApp, @NonNull TextView restartApp, @NonNull TextView showError, @NonNull TextView uploadStateTv) {
    this.rootView = rootView;
    this.exitApp = exitApp;
    this.restartApp = restartApp;
    this.showError = showError;
    this.uploadStateTv = uploadStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind always gets the inflated layout
    // root, not the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.crash_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashMainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run exit_app, restart_app, show_error, then upload_state_tv, and id is set before
    // each one. So if show_error is missing, it is the one reported, even when upload_state_tv is
    // missing too.
    missingId: {
      id = R.id.exit_app;
      TextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.restart_app;
      TextView restartApp = ViewBindings.findChildViewById(rootView, id);
      if (restartApp == null) {
        break missingId;
      }

      id = R.id.show_error;
      TextView showError = ViewBindings.findChildViewById(rootView, id);
      if (showError == null) {
        break missingId;
      }

      id = R.id.upload_state_tv;
      TextView uploadStateTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadStateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a root that is not a LinearLayout.
      return new CrashMainActivityBinding((LinearLayout) rootView, exitApp, restartApp, showError, uploadStateTv);
    }
    // id still holds the child that broke the block, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
