/*
 * Wraps the item_adapter_title layout: a LinearLayout root with seven children reached by ID.
 * inflate builds the tree and bind looks each child up in order, stopping at the first missing one
 * with a NullPointerException that names its resource ID. The fields are then filled by the
 * private constructor, so every field is non-null on any instance. titleLine is typed as a plain
 * View, so any view class is accepted at that ID.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class ItemAdapterTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTips;

  @NonNull
  public final ImageView jiantou;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newMark;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as View, so the lookup for R.id.title_line cannot fail on a class mismatch, only on
   * absence.
   */
  @NonNull
  public final View titleLine;

  /**
   * Called only from bind, with arguments in the same order as the lookups there.
   */
  private ItemAdapterTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTips, @NonNull ImageView jiantou, @NonNull TextView name,
      @NonNull TextView newMark, @NonNull TextView rightBtn, @NonNull RelativeLayout titleLayout,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.imageViewTips = imageViewTips;
    this.jiantou = jiantou;
    this.name = name;
    this.newMark = newMark;
    this.rightBtn = rightBtn;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adapter_title, parent, false);
    // attachToParent true needs a non-null parent; the inflater is told not to attach so the
    // layout root, not parent, is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out leaves id at the failing lookup: if new_mark is absent, image_view_tips,
    // jiantou and name have been found, and the message names new_mark.
    missingId: {
      id = R.id.image_view_tips;
      // Searches beneath rootView, not rootView itself, and returns null for a root that is not a
      // ViewGroup.
      ImageView imageViewTips = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTips == null) {
        break missingId;
      }

      id = R.id.jiantou;
      ImageView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.name;
      // A view with this ID of a class other than TextView makes this assignment throw a
      // ClassCastException rather than reaching the break.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_mark;
      TextView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_line;
      // Any view with this ID passes, because the declared type is View.
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ItemAdapterTitleBinding((LinearLayout) rootView, imageViewTips, jiantou, name,
          newMark, rightBtn, titleLayout, titleLine);
    }
    // The message carries the full package:type/entry name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
