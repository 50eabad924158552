/*
 * Turns the notify_layout_send_content layout into a typed handle. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up seven required children in a fixed order and
 * builds the binding only when all of them are found. A missing child stops the lookup and is
 * reported as a NullPointerException carrying its resource name, so a caller never receives a
 * binding with a null field.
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

/**
 * Holds the root LinearLayout of notify_layout_send_content: the PLEditText input, a counter
 * TextView, the signature row, a file list and three action buttons, all required. It is bound
 * inside NotifyActivitySendNotcieBinding and, by NoticeReleaseActivity, on that screen's root.
 */
public final class NotifyLayoutSendContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PLEditText contentEd;

  @NonNull
  public final TextView contentNumTv;

  @NonNull
  public final RecyclerView fileRv;

  @NonNull
  public final TextView recordAudioBtn;

  @NonNull
  public final TextView selectFileBtn;

  @NonNull
  public final TextView selectImageBtn;

  @NonNull
  public final LinearLayout signatureLayout;

  private NotifyLayoutSendContentBinding(@NonNull LinearLayout rootView,
      @NonNull PLEditText contentEd, @NonNull TextView contentNumTv, @NonNull RecyclerView fileRv,
      @NonNull TextView recordAudioBtn, @NonNull TextView selectFileBtn,
      @NonNull TextView selectImageBtn, @NonNull LinearLayout signatureLayout) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.contentNumTv = contentNumTv;
    this.fileRv = fileRv;
    this.recordAudioBtn = recordAudioBtn;
    this.selectFileBtn = selectFileBtn;
    this.selectImageBtn = selectImageBtn;
    this.signatureLayout = signatureLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyLayoutSendContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyLayoutSendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToParent false. Adding the view by hand afterwards keeps
    // root as the layout's own root, which bind needs, while parent still supplies layout params.
    // With attachToParent true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.notify_layout_send_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyLayoutSendContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    // The order is content_ed, content_num_tv, file_rv, record_audio_btn, select_file_btn,
    // select_image_btn, signature_layout. If both file_rv and signature_layout are missing, only
    // file_rv is named.
    missingId: {
      id = R.id.content_ed;
      // findChildViewById returns a generic view that is cast to PLEditText on assignment. A view
      // of another type under this id therefore fails with ClassCastException, not
      // NullPointerException.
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

      id = R.id.record_audio_btn;
      TextView recordAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioBtn == null) {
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

      id = R.id.signature_layout;
      LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new NotifyLayoutSendContentBinding((LinearLayout) rootView, contentEd, contentNumTv,
          fileRv, recordAudioBtn, selectFileBtn, selectImageBtn, signatureLayout);
    }
    // getResourceName gives the package:type/entry name of the child that broke the block. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
