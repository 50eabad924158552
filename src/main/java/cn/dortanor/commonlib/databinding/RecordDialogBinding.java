/*
 * Binds the record_dialog layout, a LinearLayout root holding timeTv, volumeIv and volumeTv, into
 * one immutable holder. inflate builds the view tree, and bind finds the three children by id in
 * that order. bind throws a NullPointerException naming the first one missing; otherwise it
 * returns a holder whose getRoot gives back the root.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;

public final class RecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView volumeIv;

  @NonNull
  public final TextView volumeTv;

  /**
   * Private: bind is the only caller, and it calls this only after checking each view for null.
   */
  private RecordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView timeTv,
      @NonNull ImageView volumeIv, @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.volumeIv = volumeIv;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching it. addView then attaches only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.volume_iv;
      ImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
      if (volumeIv == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // The root is cast only once all three children are found; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new RecordDialogBinding((LinearLayout) rootView, timeTv, volumeIv, volumeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
