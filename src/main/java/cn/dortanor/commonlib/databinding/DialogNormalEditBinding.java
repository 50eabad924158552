/*
 * Gives typed access to the dialog_normal_edit layout: a root LinearLayout holding a cancel
 * TextView, a done TextView and an EditText. Both inflate overloads create the layout and hand the
 * root to bind. bind looks up each child by id and builds the binding only if all three are found;
 * otherwise it throws, naming the missing id. Callers show getRoot() and wire up the three public
 * views.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;

/**
 * Holds the root LinearLayout of dialog_normal_edit with its input and two buttons.
 */
public final class DialogNormalEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final EditText editText;

  private DialogNormalEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull TextView doneBtn, @NonNull EditText editText) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.doneBtn = doneBtn;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null. Passing parent still lets the root's layout
    // params be generated against it.
    View root = inflater.inflate(R.layout.dialog_normal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalEditBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding that view's id. The error
    // therefore names the first missing view in the order cancle_btn, done_btn, edit_text.
    missingId: {
      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast fails.
      return new DialogNormalEditBinding((LinearLayout) rootView, cancleBtn, doneBtn, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
