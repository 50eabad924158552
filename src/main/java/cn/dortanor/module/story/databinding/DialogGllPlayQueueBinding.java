/*
 * View binding for the dialog_gll_play_queue layout: under a LinearLayout root it holds a close
 * button, two LinearLayout rows each with an icon and a text, and a RecyclerView. inflate builds
 * the view tree and hands it to bind, which resolves all eight children by id in a fixed order and
 * builds the binding only when every one is found. The constructor is private and only bind calls
 * it, so each final public field is non-null.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class DialogGllPlayQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout playSortBtn;

  @NonNull
  public final ImageView playSortIcon;

  @NonNull
  public final TextView playSortText;

  @NonNull
  public final LinearLayout playTypeBtn;

  @NonNull
  public final ImageView playTypeIcon;

  @NonNull
  public final TextView playTypeText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores references only; finding and checking the views is left to bind.
   */
  private DialogGllPlayQueueBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull LinearLayout playSortBtn, @NonNull ImageView playSortIcon,
      @NonNull TextView playSortText, @NonNull LinearLayout playTypeBtn,
      @NonNull ImageView playTypeIcon, @NonNull TextView playTypeText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.playSortBtn = playSortBtn;
    this.playSortIcon = playSortIcon;
    this.playSortText = playSortText;
    this.playTypeBtn = playTypeBtn;
    this.playTypeIcon = playTypeIcon;
    this.playTypeText = playTypeText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGllPlayQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGllPlayQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind needs, and the
    // optional addView below handles attachment.
    View root = inflater.inflate(R.layout.dialog_gll_play_queue, parent, false);
    // Parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGllPlayQueueBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can report which id failed.
    int id;
    // The order is close, sort button, sort icon, sort text, type button, type icon, type text,
    // then recycler view. For example, if both play_sort_icon and recycler_view are missing, only
    // play_sort_icon is reported.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.play_sort_btn;
      LinearLayout playSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (playSortBtn == null) {
        break missingId;
      }

      id = R.id.play_sort_icon;
      ImageView playSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (playSortIcon == null) {
        break missingId;
      }

      id = R.id.play_sort_text;
      TextView playSortText = ViewBindings.findChildViewById(rootView, id);
      if (playSortText == null) {
        break missingId;
      }

      id = R.id.play_type_btn;
      LinearLayout playTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (playTypeBtn == null) {
        break missingId;
      }

      id = R.id.play_type_icon;
      ImageView playTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (playTypeIcon == null) {
        break missingId;
      }

      id = R.id.play_type_text;
      TextView playTypeText = ViewBindings.findChildViewById(rootView, id);
      if (playTypeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups succeed.
      return new DialogGllPlayQueueBinding((LinearLayout) rootView, close, playSortBtn, playSortIcon,
          playSortText, playTypeBtn, playTypeIcon, playTypeText, recyclerView);
    }
    // getResourceName gives the full package:type/entry name, and it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
