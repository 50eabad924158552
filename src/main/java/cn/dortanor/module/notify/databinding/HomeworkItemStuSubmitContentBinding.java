/*
 * Gives typed access to the views of the homework_item_stu_submit_content layout: a LinearLayout
 * root holding a block of stu* views and a block of tch* views, each block with its own
 * RecyclerView, TextViews and RelativeLayout. Both inflate overloads end in bind. bind looks up
 * every required child by id and passes them all to the private constructor, so a built instance
 * holds non-null references to all thirteen children. A layout lacking any of them makes bind
 * throw instead of returning a partial binding.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class HomeworkItemStuSubmitContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot. bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stuContentTv;

  @NonNull
  public final TextView stuEditBtn;

  @NonNull
  public final ImageView stuGoodMark;

  @NonNull
  public final RelativeLayout stuLayout;

  @NonNull
  public final TextView stuNameTv;

  @NonNull
  public final RecyclerView stuRecyclerView;

  @NonNull
  public final TextView stuTimeTv;

  @NonNull
  public final TextView tchContentTv;

  @NonNull
  public final RelativeLayout tchLayout;

  @NonNull
  public final View tchLine;

  @NonNull
  public final TextView tchNameTv;

  @NonNull
  public final RecyclerView tchRecyclerView;

  @NonNull
  public final TextView tchTimeTv;

  /**
   * Private, so bind is the only way to build an instance, and it only passes views it has already
   * checked for null.
   */
  private HomeworkItemStuSubmitContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stuContentTv, @NonNull TextView stuEditBtn, @NonNull ImageView stuGoodMark,
      @NonNull RelativeLayout stuLayout, @NonNull TextView stuNameTv,
      @NonNull RecyclerView stuRecyclerView, @NonNull TextView stuTimeTv,
      @NonNull TextView tchContentTv, @NonNull RelativeLayout tchLayout, @NonNull View tchLine,
      @NonNull TextView tchNameTv, @NonNull RecyclerView tchRecyclerView,
      @NonNull TextView tchTimeTv) {
    this.rootView = rootView;
    this.stuContentTv = stuContentTv;
    this.stuEditBtn = stuEditBtn;
    this.stuGoodMark = stuGoodMark;
    this.stuLayout = stuLayout;
    this.stuNameTv = stuNameTv;
    this.stuRecyclerView = stuRecyclerView;
    this.stuTimeTv = stuTimeTv;
    this.tchContentTv = tchContentTv;
    this.tchLayout = tchLayout;
    this.tchLine = tchLine;
    this.tchNameTv = tchNameTv;
    this.tchRecyclerView = tchRecyclerView;
    this.tchTimeTv = tchTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemStuSubmitContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemStuSubmitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to create LayoutParams
    // for the root, and the addView call below does the attaching. attachToParent may only be true
    // with a non-null parent, because parent is dereferenced there.
    View root = inflater.inflate(R.layout.homework_item_stu_submit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemStuSubmitContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // Children are checked in this fixed order. For example, if stu_content_tv exists but
      // stu_edit_btn does not, the block is left after the second lookup with id set to
      // R.id.stu_edit_btn, and no later child is searched.
      id = R.id.stu_content_tv;
      TextView stuContentTv = ViewBindings.findChildViewById(rootView, id);
      if (stuContentTv == null) {
        break missingId;
      }

      id = R.id.stu_edit_btn;
      TextView stuEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (stuEditBtn == null) {
        break missingId;
      }

      id = R.id.stu_good_mark;
      ImageView stuGoodMark = ViewBindings.findChildViewById(rootView, id);
      if (stuGoodMark == null) {
        break missingId;
      }

      id = R.id.stu_layout;
      RelativeLayout stuLayout = ViewBindings.findChildViewById(rootView, id);
      if (stuLayout == null) {
        break missingId;
      }

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
        break missingId;
      }

      id = R.id.stu_recycler_view;
      RecyclerView stuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stuRecyclerView == null) {
        break missingId;
      }

      id = R.id.stu_time_tv;
      TextView stuTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stuTimeTv == null) {
        break missingId;
      }

      id = R.id.tch_content_tv;
      TextView tchContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tchContentTv == null) {
        break missingId;
      }

      id = R.id.tch_layout;
      RelativeLayout tchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tchLayout == null) {
        break missingId;
      }

      id = R.id.tch_line;
      View tchLine = ViewBindings.findChildViewById(rootView, id);
      if (tchLine == null) {
        break missingId;
      }

      id = R.id.tch_name_tv;
      TextView tchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tchNameTv == null) {
        break missingId;
      }

      id = R.id.tch_recycler_view;
      RecyclerView tchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tch_time_tv;
      TextView tchTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (tchTimeTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error below.
      return new HomeworkItemStuSubmitContentBinding((LinearLayout) rootView, stuContentTv,
          stuEditBtn, stuGoodMark, stuLayout, stuNameTv, stuRecyclerView, stuTimeTv, tchContentTv,
          tchLayout, tchLine, tchNameTv, tchRecyclerView, tchTimeTv);
    }
    // Turns the failing id into its full resource name of the form package:id/entry, so in the
    // case traced above the message ends in id/stu_edit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here and no instance is returned, so the public fields of a built
    // binding are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
