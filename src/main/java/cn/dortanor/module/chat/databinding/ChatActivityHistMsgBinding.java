/*
 * Binds R.layout.chat_activity_hist_msg, a LinearLayout root, exposing an EditText, a
 * RecyclerView, an ImageView and an ImageButton as non-null fields. inflate builds the tree and
 * calls bind. bind checks the four IDs in order and builds the binding only when all of them are
 * present. Unlike the other bindings here, it holds no TitleView; its title controls are plain
 * image views.
 */
package cn.dortanor.module.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.chat.R;

public final class ChatActivityHistMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleDel;

  @NonNull
  public final ImageButton titleLeftIcon;

  private ChatActivityHistMsgBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView titleDel,
      @NonNull ImageButton titleLeftIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.titleDel = titleDel;
    this.titleLeftIcon = titleLeftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityHistMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityHistMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned; parent still gives it
    // fitting layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_activity_hist_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Lookups run edit_text, recycler_view, title_del,
   * title_left_icon; with title_del and title_left_icon both absent, the error names title_del. A
   * view of the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ChatActivityHistMsgBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_del;
      ImageView titleDel = ViewBindings.findChildViewById(rootView, id);
      if (titleDel == null) {
        break missingId;
      }

      id = R.id.title_left_icon;
      ImageButton titleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIcon == null) {
        break missingId;
      }

      return new ChatActivityHistMsgBinding((LinearLayout) rootView, editText, recyclerView,
          titleDel, titleLeftIcon);
    }
    // For an ID these resources do not know, getResourceName throws Resources.NotFoundException
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
