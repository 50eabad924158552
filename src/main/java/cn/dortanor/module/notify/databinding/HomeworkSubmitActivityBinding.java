/*
 * Binds the homework_submit_activity layout: a RelativeLayout root with a TitleView, a submit_btn
 * TextView and a nested homework_send_content section. bind finds that section first and hands it
 * to HomeworkSendContentBinding.bind, so the nested layout's eight children are checked before
 * submit_btn and title_view are searched.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.notify.R;

public final class HomeworkSubmitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child binding for the nested section; its editor, file list and other views are reached
   * through this object.
   */
  @NonNull
  public final HomeworkSendContentBinding homeworkSendContent;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  private HomeworkSubmitActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeworkSendContentBinding homeworkSendContent, @NonNull TextView submitBtn,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.homeworkSendContent = homeworkSendContent;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkSubmitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSubmitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, and addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.homework_submit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSubmitActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      id = R.id.homework_send_content;
      // Only presence is checked here; the view's type and its children are checked by the nested
      // bind.
      View homeworkSendContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSendContent == null) {
        break missingId;
      }
      // If this throws, the error names an id from the nested layout, e.g. content_ed, and
      // submit_btn is never looked up.
      HomeworkSendContentBinding binding_homeworkSendContent = HomeworkSendContentBinding.bind(homeworkSendContent);

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout root must be that class.
      return new HomeworkSubmitActivityBinding((RelativeLayout) rootView,
          binding_homeworkSendContent, submitBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
