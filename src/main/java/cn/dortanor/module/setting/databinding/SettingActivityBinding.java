/*
 * Gives typed access to the setting_activity layout: a LinearLayout root holding eight
 * RelativeLayout rows, four TextViews, one ImageView and a TitleView, as fourteen public final
 * fields. Instances come only from inflate or bind. inflate builds the tree from the layout
 * resource and delegates to bind, which resolves the ids one after another in field order. The
 * holder is created only when every lookup succeeds, so no caller receives a partly filled
 * binding. One missing id fails the whole call, and the exception carries that id's resource name.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.setting.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkUpdate;

  @NonNull
  public final RelativeLayout common;

  @NonNull
  public final RelativeLayout contactUs;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout help;

  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final RelativeLayout modifyPassword;

  @NonNull
  public final RelativeLayout newMessageNotice;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final ImageView newVersionLogo;

  /**
   * Typed and looked up as a TextView, as is privacyManagerLayout below, so callers get text views
   * here, not containers.
   */
  @NonNull
  public final TextView privacyLayout;

  @NonNull
  public final TextView privacyManagerLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView versionCodeTv;

  /**
   * Parameters follow the same order as the lookups in bind, and each argument is a view that bind
   * has already confirmed is non-null.
   */
  private SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkUpdate, @NonNull RelativeLayout common,
      @NonNull RelativeLayout contactUs, @NonNull RelativeLayout exit, @NonNull RelativeLayout help,
      @NonNull RelativeLayout logout, @NonNull RelativeLayout modifyPassword,
      @NonNull RelativeLayout newMessageNotice, @NonNull TextView newVersion,
      @NonNull ImageView newVersionLogo, @NonNull TextView privacyLayout,
      @NonNull TextView privacyManagerLayout, @NonNull TitleView titleView,
      @NonNull TextView versionCodeTv) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.common = common;
    this.contactUs = contactUs;
    this.exit = exit;
    this.help = help;
    this.logout = logout;
    this.modifyPassword = modifyPassword;
    this.newMessageNotice = newMessageNotice;
    this.newVersion = newVersion;
    this.newVersionLogo = newVersionLogo;
    this.privacyLayout = privacyLayout;
    this.privacyManagerLayout = privacyManagerLayout;
    this.titleView = titleView;
    this.versionCodeTv = versionCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false, so the returned root is
    // detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent. bind
    // needs that root so it can cast it to LinearLayout and search beneath it.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch. This add is the only place the root gets attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's last statement returns, so control leaves it only by break. That lets all
    // fourteen checks share the single error path after the block.
    missingId: {
      id = R.id.check_update;
      RelativeLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.common;
      RelativeLayout common = ViewBindings.findChildViewById(rootView, id);
      if (common == null) {
        break missingId;
      }

      id = R.id.contact_us;
      RelativeLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.help;
      RelativeLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.logout;
      RelativeLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.modify_password;
      RelativeLayout modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.new_message_notice;
      RelativeLayout newMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (newMessageNotice == null) {
        break missingId;
      }

      id = R.id.new_version;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.new_version_logo;
      ImageView newVersionLogo = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLogo == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      TextView privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_manager_layout;
      TextView privacyManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyManagerLayout == null) {
        break missingId;
      }

      // Other layouts in this package use the same title_view id. The lookup searches only beneath
      // the rootView passed in, so there is no clash.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.version_code_tv;
      TextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many arguments share the type
      // RelativeLayout or TextView, so swapping two would still compile but would bind the wrong
      // views.
      return new SettingActivityBinding((LinearLayout) rootView, checkUpdate, common, contactUs,
          exit, help, logout, modifyPassword, newMessageNotice, newVersion, newVersionLogo,
          privacyLayout, privacyManagerLayout, titleView, versionCodeTv);
    }
    // If only new_version_logo is missing, for example, the first nine lookups pass, id ends as
    // R.id.new_version_logo, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
