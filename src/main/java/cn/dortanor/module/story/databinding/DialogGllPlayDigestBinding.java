/*
 * View binding for the dialog_gll_play_digest layout: a LinearLayout root holding a close button
 * and a content text view. Both inflate paths go through bind, which looks up the two children and
 * throws a NullPointerException naming the first missing one. Callers therefore get either a
 * complete binding or an exception.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class DialogGllPlayDigestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView contentTv;

  private DialogGllPlayDigestBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.close = close;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGllPlayDigestBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGllPlayDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gll_play_digest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGllPlayDigestBinding bind(@NonNull View rootView) {
    int id;
    // If close is missing, content_tv is never checked and the error names close.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGllPlayDigestBinding((LinearLayout) rootView, close, contentTv);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
