/*
 * Holds typed references to the eleven views of the record-audio dialog layout, so callers can
 * reach them without repeated lookups. Callers get an instance in one of two ways. inflate builds
 * R.layout.dialog_record_audio and hands its root to bind, or bind is called directly on a root
 * that is already inflated. bind looks up every required child by id and only then calls the
 * private constructor, so a returned instance never holds a null field. A layout missing any of
 * these ids makes bind throw instead of returning.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class DialogRecordAudioBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton audioIv;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView destTv;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageButton titleBtn;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final View topLine;

  private DialogRecordAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageButton audioIv,
      @NonNull RelativeLayout bottomLayout, @NonNull View bottomLine, @NonNull TextView destTv,
      @NonNull TextView leftBtn, @NonNull View middleLine, @NonNull TextView rightBtn,
      @NonNull TextView timeTv, @NonNull ImageButton titleBtn, @NonNull RelativeLayout topLayout,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.bottomLayout = bottomLayout;
    this.bottomLine = bottomLine;
    this.destTv = destTv;
    this.leftBtn = leftBtn;
    this.middleLine = middleLine;
    this.rightBtn = rightBtn;
    this.timeTv = timeTv;
    this.titleBtn = titleBtn;
    this.topLayout = topLayout;
    this.topLine = topLine;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent. A
    // non-null parent still supplies layout params. bind needs that root, because it casts it and
    // searches below it.
    View root = inflater.inflate(R.layout.dialog_record_audio, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this block early and falls through to the throw. Only a run in which all
    // eleven lookups succeed reaches the return.
    missingId: {
      id = R.id.audio_iv;
      ImageButton audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dest_tv;
      TextView destTv = ViewBindings.findChildViewById(rootView, id);
      if (destTv == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_btn;
      ImageButton titleBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleBtn == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new DialogRecordAudioBinding((LinearLayout) rootView, audioIv, bottomLayout,
          bottomLine, destTv, leftBtn, middleLine, rightBtn, timeTv, titleBtn, topLayout, topLine);
    }
    // Example: if dest_tv is absent but the three views before it exist, id still equals
    // R.id.dest_tv here. The message then gives that resource's full name, of the form
    // package:id/dest_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
