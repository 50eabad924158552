/*
 * Binds the group settings layout, rooted at a LinearLayout, and exposes two RelativeLayout rows,
 * two TextViews, two CheckBoxes, a TitleView and a RecyclerView as non-null fields. Both inflate
 * overloads end in bind. bind resolves the eight IDs in a fixed order and either throws for the
 * first missing one or hands all eight to the private constructor. No listener, check state or
 * text is set here; the binding only holds the references.
 */
package cn.dortanor.module.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.chat.R;

public final class ChatActivityGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clearMsgLayout;

  @NonNull
  public final TextView gName;

  @NonNull
  public final TextView gTitleName;

  @NonNull
  public final RelativeLayout histMsgLayout;

  @NonNull
  public final CheckBox newMagCh;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CheckBox topCh;

  @NonNull
  public final RecyclerView userRv;

  /**
   * Only bind calls this, so every argument has already passed a null check. Parameters, fields
   * and lookups share one order, so adding a view means updating all three together.
   */
  private ChatActivityGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clearMsgLayout, @NonNull TextView gName, @NonNull TextView gTitleName,
      @NonNull RelativeLayout histMsgLayout, @NonNull CheckBox newMagCh,
      @NonNull TitleView titleView, @NonNull CheckBox topCh, @NonNull RecyclerView userRv) {
    this.rootView = rootView;
    this.clearMsgLayout = clearMsgLayout;
    this.gName = gName;
    this.gTitleName = gTitleName;
    this.histMsgLayout = histMsgLayout;
    this.newMagCh = newMagCh;
    this.titleView = titleView;
    this.topCh = topCh;
    this.userRv = userRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; parent is
    // used only for layout params here.
    View root = inflater.inflate(R.layout.chat_activity_group_setting, parent, false);
    // Needs a non-null parent when true; the root becomes the parent's last child before binding,
    // so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because of the cast when the binding is built; the method
   * returns a binding or throws, never null.
   */
  @NonNull
  public static ChatActivityGroupSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.clear_msg_layout;
      RelativeLayout clearMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearMsgLayout == null) {
        break missingId;
      }

      id = R.id.g_name;
      TextView gName = ViewBindings.findChildViewById(rootView, id);
      if (gName == null) {
        break missingId;
      }

      id = R.id.g_title_name;
      TextView gTitleName = ViewBindings.findChildViewById(rootView, id);
      if (gTitleName == null) {
        break missingId;
      }

      id = R.id.hist_msg_layout;
      RelativeLayout histMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (histMsgLayout == null) {
        break missingId;
      }

      // The found view goes into a typed local. If the view under this ID were not a CheckBox,
      // that assignment would throw ClassCastException rather than the missing-view error.
      id = R.id.new_mag_ch;
      CheckBox newMagCh = ViewBindings.findChildViewById(rootView, id);
      if (newMagCh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_ch;
      CheckBox topCh = ViewBindings.findChildViewById(rootView, id);
      if (topCh == null) {
        break missingId;
      }

      id = R.id.user_rv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      return new ChatActivityGroupSettingBinding((LinearLayout) rootView, clearMsgLayout, gName,
          gTitleName, histMsgLayout, newMagCh, titleView, topCh, userRv);
    }
    // Example: with hist_msg_layout and user_rv both missing, the lookup stops at hist_msg_layout,
    // so only that full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
