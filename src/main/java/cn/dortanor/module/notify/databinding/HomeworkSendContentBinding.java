/*
 * Binds the homework_send_content layout: a LinearLayout root with a PLEditText, a RecyclerView, a
 * plain View and five TextViews. Inflation always goes through bind, which resolves the eight
 * children by id in declaration order and constructs the instance only when every one is present.
 * HomeworkSubmitActivityBinding reuses this bind on its homework_send_content view, so a failure
 * here also aborts that outer binding.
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

import cn.dortanor.commonlib.view.PLEditText;
import cn.dortanor.module.notify.R;

public final class HomeworkSendContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PLEditText contentEd;

  @NonNull
  public final TextView contentNumTv;

  @NonNull
  public final RecyclerView fileRv;

  /**
   * Bound as a plain View, so line_view may be a view of any class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView recordAudioBtn;

  @NonNull
  public final TextView recordVideoBtn;

  @NonNull
  public final TextView selectFileBtn;

  @NonNull
  public final TextView selectImageBtn;

  private HomeworkSendContentBinding(@NonNull LinearLayout rootView,
      @NonNull PLEditText contentEd, @NonNull TextView contentNumTv, @NonNull RecyclerView fileRv,
      @NonNull View lineView, @NonNull TextView recordAudioBtn, @NonNull TextView recordVideoBtn,
      @NonNull TextView selectFileBtn, @NonNull TextView selectImageBtn) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.contentNumTv = contentNumTv;
    this.fileRv = fileRv;
    this.lineView = lineView;
    this.recordAudioBtn = recordAudioBtn;
    this.recordVideoBtn = recordVideoBtn;
    this.selectFileBtn = selectFileBtn;
    this.selectImageBtn = selectImageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkSendContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies LayoutParams; the addView call below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.homework_send_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSendContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      id = R.id.content_ed;
      // The assignment casts the found view to PLEditText, so a content_ed of another class fails
      // here with ClassCastException rather than with the missing-view error.
      PLEditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.content_num_tv;
      TextView contentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (contentNumTv == null) {
        break missingId;
      }

      id = R.id.file_rv;
      RecyclerView fileRv = ViewBindings.findChildViewById(rootView, id);
      if (fileRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.record_audio_btn;
      TextView recordAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioBtn == null) {
        break missingId;
      }

      id = R.id.record_video_btn;
      TextView recordVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoBtn == null) {
        break missingId;
      }

      id = R.id.select_file_btn;
      TextView selectFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFileBtn == null) {
        break missingId;
      }

      id = R.id.select_image_btn;
      TextView selectImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, also when this bind is called from
      // HomeworkSubmitActivityBinding.
      return new HomeworkSendContentBinding((LinearLayout) rootView, contentEd, contentNumTv,
          fileRv, lineView, recordAudioBtn, recordVideoBtn, selectFileBtn, selectImageBtn);
    }
    // With select_image_btn the only missing child, all seven earlier lookups succeed and the
    // message names select_image_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
