/*
 * Gives typed access to the setting_activity_new_message layout: a LinearLayout root with five
 * check boxes, an inner LinearLayout, a RelativeLayout and a TitleView. inflate turns the layout
 * resource into views, optionally adds the root to a parent, and then hands it to bind. bind
 * fetches each child by id in field order and either returns a complete holder or throws for the
 * first missing id. Every field is final and is set once in the private constructor.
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

public final class SettingActivityNewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox attendanceCh;

  @NonNull
  public final CheckBox classzoneCh;

  @NonNull
  public final CheckBox newMessageCh;

  @NonNull
  public final CheckBox newsCh;

  @NonNull
  public final CheckBox squareCh;

  /**
   * Found among the root's descendants, so it is a separate view from rootView, even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout systemLayout;

  @NonNull
  public final RelativeLayout systemSettingLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this constructor, after all eight lookups have returned non-null views.
   */
  private SettingActivityNewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox attendanceCh, @NonNull CheckBox classzoneCh, @NonNull CheckBox newMessageCh,
      @NonNull CheckBox newsCh, @NonNull CheckBox squareCh, @NonNull LinearLayout systemLayout,
      @NonNull RelativeLayout systemSettingLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.attendanceCh = attendanceCh;
    this.classzoneCh = classzoneCh;
    this.newMessageCh = newMessageCh;
    this.newsCh = newsCh;
    this.squareCh = squareCh;
    this.systemLayout = systemLayout;
    this.systemSettingLayout = systemSettingLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach getRoot itself if the view
    // is to appear on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params for that
    // parent. It also makes inflate return the root rather than the parent.
    View root = inflater.inflate(R.layout.setting_activity_new_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityNewMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // There are eight lookups, each followed by its own null check. Once one fails, later ids are
    // not searched and at most one exception is thrown.
    missingId: {
      id = R.id.attendance_ch;
      CheckBox attendanceCh = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCh == null) {
        break missingId;
      }

      id = R.id.classzone_ch;
      CheckBox classzoneCh = ViewBindings.findChildViewById(rootView, id);
      if (classzoneCh == null) {
        break missingId;
      }

      id = R.id.new_message_ch;
      CheckBox newMessageCh = ViewBindings.findChildViewById(rootView, id);
      if (newMessageCh == null) {
        break missingId;
      }

      id = R.id.news_ch;
      CheckBox newsCh = ViewBindings.findChildViewById(rootView, id);
      if (newsCh == null) {
        break missingId;
      }

      id = R.id.square_ch;
      CheckBox squareCh = ViewBindings.findChildViewById(rootView, id);
      if (squareCh == null) {
        break missingId;
      }

      id = R.id.system_layout;
      LinearLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.system_setting_layout;
      RelativeLayout systemSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // findChildViewById is generic, so a view with this id that is not a TitleView throws
      // ClassCastException on this assignment rather than reaching the null check.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. Five arguments are CheckBoxes, so a swap would
      // compile silently but bind the wrong boxes.
      return new SettingActivityNewMessageBinding((LinearLayout) rootView, attendanceCh,
          classzoneCh, newMessageCh, newsCh, squareCh, systemLayout, systemSettingLayout,
          titleView);
    }
    // For example, if square_ch is absent, the four check boxes before it are found, id ends as
    // R.id.square_ch, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
