/*
 * Gives typed access to the set_currency_activity layout: a LinearLayout root holding three check
 * boxes, two RelativeLayout rows and a TitleView. Inflation and binding are split. inflate only
 * builds the tree and optionally attaches it, and bind does every id lookup, so a tree inflated
 * elsewhere can be passed straight to bind. Lookups run in field order and stop at the first id
 * that is not found, which is reported in a NullPointerException.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.setting.R;

public final class SetCurrencyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLivePlay;

  @NonNull
  public final CheckBox cbStoryDownload;

  @NonNull
  public final CheckBox cbStoryPlay;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final RelativeLayout clearChatMessage;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private SetCurrencyActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLivePlay,
      @NonNull CheckBox cbStoryDownload, @NonNull CheckBox cbStoryPlay,
      @NonNull RelativeLayout clearCache, @NonNull RelativeLayout clearChatMessage,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.cbLivePlay = cbLivePlay;
    this.cbStoryDownload = cbStoryDownload;
    this.cbStoryPlay = cbStoryPlay;
    this.clearCache = clearCache;
    this.clearChatMessage = clearChatMessage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetCurrencyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and false: the root is neither
    // attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetCurrencyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's layout params to
    // that parent without adding it. The addView below is therefore the only attach step and runs
    // at most once.
    View root = inflater.inflate(R.layout.set_currency_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetCurrencyActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_live_play;
      CheckBox cbLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (cbLivePlay == null) {
        break missingId;
      }

      id = R.id.cb_story_download;
      CheckBox cbStoryDownload = ViewBindings.findChildViewById(rootView, id);
      if (cbStoryDownload == null) {
        break missingId;
      }

      id = R.id.cb_story_play;
      CheckBox cbStoryPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbStoryPlay == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      RelativeLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_chat_message;
      RelativeLayout clearChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (clearChatMessage == null) {
        break missingId;
      }

      id = R.id.title_view;
      // findChildViewById is generic, so the cast happens on this assignment. A view with this id
      // that is not a TitleView would throw ClassCastException here rather than reach the null
      // check.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SetCurrencyActivityBinding((LinearLayout) rootView, cbLivePlay, cbStoryDownload,
          cbStoryPlay, clearCache, clearChatMessage, titleView);
    }
    // Reached only through a break, so id names the lookup that returned null. For example, if the
    // three check boxes are found but the clear_cache row is not, the message names clear_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
