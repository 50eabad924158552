/*
 * Holds typed references to the views of the chat_activity_mp_setting layout, a LinearLayout root
 * with six required children. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each child by id in a fixed order and, only once all are found, passes them
 * to the private constructor. Callers then read the public final fields and getRoot, so no field
 * is ever null on a binding that exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.chat.R;

public final class ChatActivityMpSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout histMsg;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox newMagCh;

  @NonNull
  public final TitleView titleView;

  private ChatActivityMpSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout histMsg, @NonNull CircleImageView image, @NonNull TextView name,
      @NonNull CheckBox newMagCh, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.content = content;
    this.histMsg = histMsg;
    this.image = image;
    this.name = name;
    this.newMagCh = newMagCh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received and cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ChatActivityMpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller has to attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityMpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds layout params that match the container. false
    // keeps inflate returning the layout root rather than the parent, and attachment is done by
    // hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_activity_mp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityMpSettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Ids are tried in this order and the first missing one is reported, so if both hist_msg and
    // name are absent, the message names only hist_msg.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hist_msg;
      RelativeLayout histMsg = ViewBindings.findChildViewById(rootView, id);
      if (histMsg == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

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

      // The cast needs the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new ChatActivityMpSettingBinding((LinearLayout) rootView, content, histMsg, image,
          name, newMagCh, titleView);
    }
    // getResourceName returns the full package:type/entry name, so a missing content view gives a
    // message ending in ":id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
