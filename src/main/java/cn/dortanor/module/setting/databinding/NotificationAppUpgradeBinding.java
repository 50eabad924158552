/*
 * Holds typed references to the progress bar, progress block, progress text, logo and name views
 * of the notification_app_upgrade layout, so callers need no repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves the five child ids in a fixed
 * order and constructs the holder only if all are found. Otherwise it throws an exception naming
 * the first id it could not find.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.setting.R;

public final class NotificationAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar appUpgradeProgressbar;

  @NonNull
  public final LinearLayout appUpgradeProgressblock;

  @NonNull
  public final TextView appUpgradeProgresstext;

  @NonNull
  public final ImageView downLogo;

  @NonNull
  public final TextView downName;

  private NotificationAppUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar appUpgradeProgressbar, @NonNull LinearLayout appUpgradeProgressblock,
      @NonNull TextView appUpgradeProgresstext, @NonNull ImageView downLogo,
      @NonNull TextView downName) {
    this.rootView = rootView;
    this.appUpgradeProgressbar = appUpgradeProgressbar;
    this.appUpgradeProgressblock = appUpgradeProgressblock;
    this.appUpgradeProgresstext = appUpgradeProgresstext;
    this.downLogo = downLogo;
    this.downName = downName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // is left to addView below, so parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAppUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_upgrade_progressbar;
      ProgressBar appUpgradeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgressbar == null) {
        break missingId;
      }

      id = R.id.app_upgrade_progressblock;
      LinearLayout appUpgradeProgressblock = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgressblock == null) {
        break missingId;
      }

      id = R.id.app_upgrade_progresstext;
      TextView appUpgradeProgresstext = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgresstext == null) {
        break missingId;
      }

      id = R.id.down_logo;
      ImageView downLogo = ViewBindings.findChildViewById(rootView, id);
      if (downLogo == null) {
        break missingId;
      }

      id = R.id.down_name;
      TextView downName = ViewBindings.findChildViewById(rootView, id);
      if (downName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NotificationAppUpgradeBinding((LinearLayout) rootView, appUpgradeProgressbar,
          appUpgradeProgressblock, appUpgradeProgresstext, downLogo, downName);
    }
    // id still holds the value set just before the failing lookup, for example R.id.down_logo when
    // the logo view is absent. getResourceName turns that value into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
