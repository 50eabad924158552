/*
 * Binds the homework detail screen layout, giving typed access to its text views, file list,
 * refresh container, title bar and two included sub-layouts. inflate builds
 * R.layout.homework_detail_activity and passes the root to bind. bind looks up each child by id in
 * a fixed order and builds the binding only after every lookup has succeeded. The two included
 * layouts are found as plain views and then bound by their own binding classes. The result
 * therefore nests a HomeworkItemGoodLayoutBinding and a HomeworkItemStuSubmitContentBinding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.notify.R;

public final class HomeworkDetailActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout. bind casts the root to this type, so the layout's top element must be
   * a RelativeLayout or construction fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomMark;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final RecyclerView fileRv;

  /**
   * Nested binding for the included homework_item_good_layout block. Its own views are reached
   * through this object, for example homeworkItemGoodLayout.goodHkNum.
   */
  @NonNull
  public final HomeworkItemGoodLayoutBinding homeworkItemGoodLayout;

  /**
   * Nested binding for the included homework_item_stu_submit_content view, built by
   * HomeworkItemStuSubmitContentBinding.bind from the view found under that id.
   */
  @NonNull
  public final HomeworkItemStuSubmitContentBinding homeworkItemStuSubmitContent;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  private HomeworkDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomMark, @NonNull TextView contentTv, @NonNull ImageView emptyIv,
      @NonNull LinearLayout fileLayout, @NonNull RecyclerView fileRv,
      @NonNull HomeworkItemGoodLayoutBinding homeworkItemGoodLayout,
      @NonNull HomeworkItemStuSubmitContentBinding homeworkItemStuSubmitContent,
      @NonNull TextView nameTv, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView submitBtn, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomMark = bottomMark;
    this.contentTv = contentTv;
    this.emptyIv = emptyIv;
    this.fileLayout = fileLayout;
    this.fileRv = fileRv;
    this.homeworkItemGoodLayout = homeworkItemGoodLayout;
    this.homeworkItemStuSubmitContent = homeworkItemStuSubmitContent;
    this.nameTv = nameTv;
    this.refreshLayout = refreshLayout;
    this.submitBtn = submitBtn;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than parent, which is the view
    // bind must cast and search.
    View root = inflater.inflate(R.layout.homework_detail_activity, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_mark;
      TextView bottomMark = ViewBindings.findChildViewById(rootView, id);
      if (bottomMark == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.file_layout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.file_rv;
      RecyclerView fileRv = ViewBindings.findChildViewById(rootView, id);
      if (fileRv == null) {
        break missingId;
      }

      id = R.id.homework_item_good_layout;
      // The include is looked up as a plain View, since only its id is known at this level. The
      // match is the include's root, which is then handed to the nested bind.
      View homeworkItemGoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItemGoodLayout == null) {
        break missingId;
      }
      // HomeworkItemGoodLayoutBinding.bind searches inside this included root and throws its own
      // NullPointerException if good_hk_layout or good_hk_num is missing. That exception leaves
      // this method instead of the one at the end. The nested bind also requires the include's top
      // element to be a LinearLayout.
      HomeworkItemGoodLayoutBinding binding_homeworkItemGoodLayout = HomeworkItemGoodLayoutBinding.bind(homeworkItemGoodLayout);

      id = R.id.homework_item_stu_submit_content;
      View homeworkItemStuSubmitContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItemStuSubmitContent == null) {
        break missingId;
      }
      HomeworkItemStuSubmitContentBinding binding_homeworkItemStuSubmitContent = HomeworkItemStuSubmitContentBinding.bind(homeworkItemStuSubmitContent);

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded and both nested binds returned. The
      // nested bindings, not the bare included views, are what the fields keep.
      return new HomeworkDetailActivityBinding((RelativeLayout) rootView, bottomMark, contentTv,
          emptyIv, fileLayout, fileRv, binding_homeworkItemGoodLayout,
          binding_homeworkItemStuSubmitContent, nameTv, refreshLayout, submitBtn, timeTv, titleTv,
          titleView);
    }
    // Example: if file_rv is absent, id still holds R.id.file_rv and the message names it. A
    // missing view inside the homework_item_good_layout include is reported by
    // HomeworkItemGoodLayoutBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
