/*
 * Exposes eight child views of the chat_activity_setting layout through public final fields: two
 * row layouts, a head image and its container, a name text, two check boxes and a title bar.
 * inflate delegates to bind, which resolves each child by id in the order the fields are declared.
 * It calls the private constructor only after all eight are found. Any absent child stops binding
 * with a NullPointerException naming that id, so a built binding never holds a null field.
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

public final class ChatActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clearMsgLayout;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final RelativeLayout histMsgLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CheckBox newMagCh;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CheckBox topCh;

  /**
   * Only stores references; being private, it can be reached only through bind, which has already
   * checked every view.
   */
  private ChatActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clearMsgLayout, @NonNull CircleImageView headIv,
      @NonNull LinearLayout headLayout, @NonNull RelativeLayout histMsgLayout,
      @NonNull TextView nameTv, @NonNull CheckBox newMagCh, @NonNull TitleView titleView,
      @NonNull CheckBox topCh) {
    this.rootView = rootView;
    this.clearMsgLayout = clearMsgLayout;
    this.headIv = headIv;
    this.headLayout = headLayout;
    this.histMsgLayout = histMsgLayout;
    this.nameTv = nameTv;
    this.newMagCh = newMagCh;
    this.titleView = titleView;
    this.topCh = topCh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, and false keeps the returned view the layout root;
    // the manual addView then requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivitySettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // findChildViewById searches the views below rootView and not rootView itself, so each id here
    // must belong to a descendant.
    missingId: {
      id = R.id.clear_msg_layout;
      RelativeLayout clearMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearMsgLayout == null) {
        break missingId;
      }

      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.hist_msg_layout;
      RelativeLayout histMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (histMsgLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      id = R.id.top_ch;
      CheckBox topCh = ViewBindings.findChildViewById(rootView, id);
      if (topCh == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new ChatActivitySettingBinding((LinearLayout) rootView, clearMsgLayout, headIv,
          headLayout, histMsgLayout, nameTv, newMagCh, titleView, topCh);
    }
    // id still holds the last value assigned before the break, which is the first missing view in
    // lookup order; with head_layout absent, the message ends in ":id/head_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
