/*
 * Binds the homework_item_view layout: a LinearLayout root holding a file_layout LinearLayout, a
 * file_rv RecyclerView and a notice_content TextView. inflate creates the view tree and hands it
 * to bind, which resolves the three children by id in order and builds the instance only when all
 * are found; otherwise it throws with the name of the first missing id.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class HomeworkItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final RecyclerView fileRv;

  @NonNull
  public final TextView noticeContent;

  private HomeworkItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileLayout, @NonNull RecyclerView fileRv,
      @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.fileLayout = fileLayout;
    this.fileRv = fileRv;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching happens in the addView call, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.homework_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // The order of lookups decides which id the error reports: with both file_layout and
      // notice_content absent, the message names file_layout.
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

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException instead of returning.
      return new HomeworkItemViewBinding((LinearLayout) rootView, fileLayout, fileRv,
          noticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
