/*
 * Binds R.layout.homework_item_good_revise_layout, which has text views with the ids
 * homework_name_text, homework_submit_time_text, revise_time_text and tch_name_text, plus two
 * included blocks. Both includes are bound through HomeworkItemViewBinding, so the submit block
 * and the revise block expose the same fields and differ only in which field holds them. inflate
 * creates the layout and hands its root to bind. bind finds all six children in a fixed order and
 * builds the binding only after each has been found.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class HomeworkItemGoodReviseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkNameText;

  /**
   * Same binding type as homeworkSubmitLayout. The two wrap different included views, found by the
   * ids homework_revise_layout and homework_submit_layout.
   */
  @NonNull
  public final HomeworkItemViewBinding homeworkReviseLayout;

  @NonNull
  public final HomeworkItemViewBinding homeworkSubmitLayout;

  @NonNull
  public final TextView homeworkSubmitTimeText;

  @NonNull
  public final TextView reviseTimeText;

  @NonNull
  public final TextView tchNameText;

  private HomeworkItemGoodReviseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkNameText, @NonNull HomeworkItemViewBinding homeworkReviseLayout,
      @NonNull HomeworkItemViewBinding homeworkSubmitLayout,
      @NonNull TextView homeworkSubmitTimeText, @NonNull TextView reviseTimeText,
      @NonNull TextView tchNameText) {
    this.rootView = rootView;
    this.homeworkNameText = homeworkNameText;
    this.homeworkReviseLayout = homeworkReviseLayout;
    this.homeworkSubmitLayout = homeworkSubmitLayout;
    this.homeworkSubmitTimeText = homeworkSubmitTimeText;
    this.reviseTimeText = reviseTimeText;
    this.tchNameText = tchNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemGoodReviseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemGoodReviseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.homework_item_good_revise_layout, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemGoodReviseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.homework_name_text;
      TextView homeworkNameText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkNameText == null) {
        break missingId;
      }

      id = R.id.homework_revise_layout;
      // Looked up as a plain View and only then given to the nested bind. The null check here
      // therefore covers the include itself, not the views inside it.
      View homeworkReviseLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviseLayout == null) {
        break missingId;
      }
      HomeworkItemViewBinding binding_homeworkReviseLayout = HomeworkItemViewBinding.bind(homeworkReviseLayout);

      id = R.id.homework_submit_layout;
      View homeworkSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSubmitLayout == null) {
        break missingId;
      }
      HomeworkItemViewBinding binding_homeworkSubmitLayout = HomeworkItemViewBinding.bind(homeworkSubmitLayout);

      id = R.id.homework_submit_time_text;
      TextView homeworkSubmitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSubmitTimeText == null) {
        break missingId;
      }

      id = R.id.revise_time_text;
      TextView reviseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reviseTimeText == null) {
        break missingId;
      }

      id = R.id.tch_name_text;
      TextView tchNameText = ViewBindings.findChildViewById(rootView, id);
      if (tchNameText == null) {
        break missingId;
      }

      // Both nested bindings have the same type, so swapping these two arguments would still
      // compile. Their order must match the constructor's revise-then-submit parameters.
      return new HomeworkItemGoodReviseLayoutBinding((LinearLayout) rootView, homeworkNameText,
          binding_homeworkReviseLayout, binding_homeworkSubmitLayout, homeworkSubmitTimeText,
          reviseTimeText, tchNameText);
    }
    // Example: if both includes and homework_name_text are found but homework_submit_time_text is
    // absent, id holds that id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
