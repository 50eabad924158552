/*
 * Binds the item_weke_down_state layout, rooted in a LinearLayout, to eight typed child views.
 * Both inflate overloads inflate the layout and pass it to bind. bind checks the ids one after
 * another in a fixed order and builds the binding only when all eight are present. On the first id
 * that cannot be found it throws a NullPointerException carrying that id's resource name, so no
 * partly filled binding exists.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class ItemWekeDownStateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  /**
   * Typed as a LinearLayout, so it is a container and not a Button subclass; code handling it has
   * only ViewGroup methods.
   */
  @NonNull
  public final LinearLayout downBtn;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView downStateTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playTime;

  /**
   * Bound as ProgressBar; the view under progress_bar must be that class or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeLen;

  private ItemWekeDownStateBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delBtn,
      @NonNull LinearLayout downBtn, @NonNull ImageView downIcon, @NonNull TextView downStateTv,
      @NonNull TextView name, @NonNull TextView playTime, @NonNull ProgressBar progressBar,
      @NonNull TextView timeLen) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.downBtn = downBtn;
    this.downIcon = downIcon;
    this.downStateTv = downStateTv;
    this.name = name;
    this.playTime = playTime;
    this.progressBar = progressBar;
    this.timeLen = timeLen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeDownStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeDownStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout's own root; attaching, if asked for, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.item_weke_down_state, parent, false);
    if (attachToParent) {
      // parent is used directly here, so this branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeDownStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields; the first null result breaks out with id still set
    // to that view's id. For example, if down_state_tv is absent, name, play_time, progress_bar
    // and time_len are never looked up, and the error names down_state_tv.
    missingId: {
      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.down_btn;
      LinearLayout downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.down_icon;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.down_state_tv;
      TextView downStateTv = ViewBindings.findChildViewById(rootView, id);
      if (downStateTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_len;
      TextView timeLen = ViewBindings.findChildViewById(rootView, id);
      if (timeLen == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemWekeDownStateBinding((LinearLayout) rootView, delBtn, downBtn, downIcon,
          downStateTv, name, playTime, progressBar, timeLen);
    }
    // getResourceName gives the package:type/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
