/*
 * Gives typed access to the version_update_activity layout, whose root is a RelativeLayout rather
 * than the LinearLayout used by the other bindings here, and exposes a TextView, a LinearLayout, a
 * Button and two ImageViews. The flow matches those bindings: inflate builds the tree and
 * optionally attaches it, and bind resolves the five ids in order. bind throws an exception naming
 * the first id it cannot find.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.setting.R;

public final class VersionUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llVersionUpdateUp;

  @NonNull
  public final Button versionUpdateButton;

  @NonNull
  public final ImageView versionUpdateUp;

  @NonNull
  public final ImageView versionUpdateUpDelete;

  private VersionUpdateActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout llVersionUpdateUp, @NonNull Button versionUpdateButton,
      @NonNull ImageView versionUpdateUp, @NonNull ImageView versionUpdateUpDelete) {
    this.rootView = rootView;
    this.content = content;
    this.llVersionUpdateUp = llVersionUpdateUp;
    this.versionUpdateButton = versionUpdateButton;
    this.versionUpdateUp = versionUpdateUp;
    this.versionUpdateUpDelete = versionUpdateUpDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind casts. The parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.version_update_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because this call is the only
      // attach step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionUpdateActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_version_update_up;
      LinearLayout llVersionUpdateUp = ViewBindings.findChildViewById(rootView, id);
      if (llVersionUpdateUp == null) {
        break missingId;
      }

      id = R.id.version_update_button;
      // The generic lookup is cast on assignment, so a non-Button view with this id throws
      // ClassCastException here.
      Button versionUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateButton == null) {
        break missingId;
      }

      id = R.id.version_update_up;
      ImageView versionUpdateUp = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateUp == null) {
        break missingId;
      }

      id = R.id.version_update_up_delete;
      ImageView versionUpdateUpDelete = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateUpDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new VersionUpdateActivityBinding((RelativeLayout) rootView, content, llVersionUpdateUp,
          versionUpdateButton, versionUpdateUp, versionUpdateUpDelete);
    }
    // For example, if version_update_up_delete is the only absent view, id ends as that value and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
