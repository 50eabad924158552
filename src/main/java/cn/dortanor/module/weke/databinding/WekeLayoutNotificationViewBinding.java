/*
 * Binds a notification view layout with previous, play and next image buttons, a clean button, an
 * icon, the ll_custom_button container and a name text, all under a RelativeLayout root. inflate
 * builds the tree from R.layout.weke_layout_notification_view and bind resolves the seven children
 * in order, so every field of the binding is non-null. A missing child stops the lookup and raises
 * a NullPointerException carrying that child's resource name.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class WekeLayoutNotificationViewBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root to that type; binding a root view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCustomNext;

  @NonNull
  public final ImageButton btnCustomPlay;

  @NonNull
  public final ImageButton btnCustomPrev;

  @NonNull
  public final ImageButton clean;

  @NonNull
  public final ImageView customSongIcon;

  /**
   * The container is a required lookup too: bind throws if ll_custom_button is absent even when
   * all the buttons are found.
   */
  @NonNull
  public final LinearLayout llCustomButton;

  @NonNull
  public final TextView tvCustomSongName;

  private WekeLayoutNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCustomNext, @NonNull ImageButton btnCustomPlay,
      @NonNull ImageButton btnCustomPrev, @NonNull ImageButton clean,
      @NonNull ImageView customSongIcon, @NonNull LinearLayout llCustomButton,
      @NonNull TextView tvCustomSongName) {
    this.rootView = rootView;
    this.btnCustomNext = btnCustomNext;
    this.btnCustomPlay = btnCustomPlay;
    this.btnCustomPrev = btnCustomPrev;
    this.clean = clean;
    this.customSongIcon = customSongIcon;
    this.llCustomButton = llCustomButton;
    this.tvCustomSongName = tvCustomSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeLayoutNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no container to turn into layout params,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeLayoutNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weke_layout_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeLayoutNotificationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is btn_custom_next, btn_custom_play, btn_custom_prev, clean, custom_song_icon,
      // ll_custom_button, tv_custom_song_name. For example, if clean and tv_custom_song_name are
      // both missing, id still equals R.id.clean when the break fires, so the message names clean.
      id = R.id.btn_custom_next;
      ImageButton btnCustomNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomNext == null) {
        break missingId;
      }

      id = R.id.btn_custom_play;
      ImageButton btnCustomPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPlay == null) {
        break missingId;
      }

      id = R.id.btn_custom_prev;
      ImageButton btnCustomPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPrev == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageButton clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.custom_song_icon;
      ImageView customSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSongIcon == null) {
        break missingId;
      }

      id = R.id.ll_custom_button;
      LinearLayout llCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_name;
      TextView tvCustomSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongName == null) {
        break missingId;
      }

      // The eight arguments must match the constructor's parameter order; passing two ImageButtons
      // in swapped order would still compile but bind the wrong buttons.
      return new WekeLayoutNotificationViewBinding((RelativeLayout) rootView, btnCustomNext,
          btnCustomPlay, btnCustomPrev, clean, customSongIcon, llCustomButton, tvCustomSongName);
    }
    // Only reachable through a break; id is then the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
