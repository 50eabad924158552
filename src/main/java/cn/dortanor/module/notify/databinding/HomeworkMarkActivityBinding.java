/*
 * Binds the homework_mark_activity layout, whose RelativeLayout root contains a TitleView, a
 * SwipeRefreshLayout, several TextViews, an ImageView, a file list and a nested
 * homework_marked_layout section. bind looks up twelve views by id in a fixed order, hands the
 * nested section to HomeworkMarkedLayoutBinding.bind, and passes everything to the private
 * constructor. The nested binding is built partway through the sequence, so its missing views are
 * reported before this layout's later ids are checked. Any missing view ends in a
 * NullPointerException naming the id.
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

public final class HomeworkMarkActivityBinding implements ViewBinding {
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
   * A binding object rather than a View. The nested layout's children are reached through it, and
   * its root is the view found under homework_marked_layout.
   */
  @NonNull
  public final HomeworkMarkedLayoutBinding homeworkMarkedLayout;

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

  private HomeworkMarkActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomMark, @NonNull TextView contentTv, @NonNull ImageView emptyIv,
      @NonNull LinearLayout fileLayout, @NonNull RecyclerView fileRv,
      @NonNull HomeworkMarkedLayoutBinding homeworkMarkedLayout, @NonNull TextView nameTv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView submitBtn,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomMark = bottomMark;
    this.contentTv = contentTv;
    this.emptyIv = emptyIv;
    this.fileLayout = fileLayout;
    this.fileRv = fileRv;
    this.homeworkMarkedLayout = homeworkMarkedLayout;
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
  public static HomeworkMarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkMarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies LayoutParams; the addView call below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.homework_mark_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkMarkActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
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

      id = R.id.homework_marked_layout;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // resolves its children and casts it to LinearLayout.
      View homeworkMarkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMarkedLayout == null) {
        break missingId;
      }
      // Runs before name_tv and the rest are searched. If the nested layout lacks mark_hk_layout,
      // mark_name_tv or mark_time_tv, that bind throws with its own missing id, and none of this
      // method's remaining checks run.
      HomeworkMarkedLayoutBinding binding_homeworkMarkedLayout = HomeworkMarkedLayoutBinding.bind(homeworkMarkedLayout);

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

      // The root must be a RelativeLayout for this cast. The nested binding is stored in place of
      // the raw view found for homework_marked_layout.
      return new HomeworkMarkActivityBinding((RelativeLayout) rootView, bottomMark, contentTv,
          emptyIv, fileLayout, fileRv, binding_homeworkMarkedLayout, nameTv, refreshLayout,
          submitBtn, timeTv, titleTv, titleView);
    }
    // If refresh_layout is absent while all earlier views exist, id still holds
    // R.id.refresh_layout here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
