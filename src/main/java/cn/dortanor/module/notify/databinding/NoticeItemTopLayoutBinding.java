/*
 * Holds the views of one notice item header layout: a RelativeLayout root with four TextViews,
 * exposed as final fields. Both inflate methods end in bind, which finds every child by id and
 * throws as soon as one is absent. The fields are set once in the private constructor, so a
 * binding stays tied to the view tree it was built from.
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

import cn.dortanor.module.notify.R;

/**
 * ViewBinding  初始化工具类辅助
 *
 */
public final class NoticeItemTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView destInfo;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private NoticeItemTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView destInfo, @NonNull TextView noticeTitle, @NonNull TextView tagTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.destInfo = destInfo;
    this.noticeTitle = noticeTitle;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only supplies layout params, then adds the view
   * by hand; attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static NoticeItemTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_item_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemTopLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, and the block is left at the first null; id still holds that
    // view's id, so a missing notice_title gives "Missing required view with ID:
    // <package>:id/notice_title".
    missingId: {
      id = R.id.dest_info;
      TextView destInfo = ViewBindings.findChildViewById(rootView, id);
      if (destInfo == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoticeItemTopLayoutBinding((RelativeLayout) rootView, destInfo, noticeTitle,
          tagTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
