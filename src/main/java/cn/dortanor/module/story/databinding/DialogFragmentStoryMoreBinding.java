/*
 * View binding for the dialog_fragment_story_more layout: a LinearLayout root holding a cancel
 * text view and two LinearLayout rows. Inflate creates the view and passes it to bind, which finds
 * the three children by id and throws if any is absent. A returned binding therefore always has
 * every field set.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class DialogFragmentStoryMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentShareCancel;

  @NonNull
  public final LinearLayout layoutComplain;

  @NonNull
  public final LinearLayout layoutCopyright;

  private DialogFragmentStoryMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentShareCancel, @NonNull LinearLayout layoutComplain,
      @NonNull LinearLayout layoutCopyright) {
    this.rootView = rootView;
    this.fragmentShareCancel = fragmentShareCancel;
    this.layoutComplain = layoutComplain;
    this.layoutCopyright = layoutCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that it returns this layout's root, while a non-null
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_story_more, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStoryMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_share_cancel;
      TextView fragmentShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShareCancel == null) {
        break missingId;
      }

      id = R.id.layout_complain;
      LinearLayout layoutComplain = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplain == null) {
        break missingId;
      }

      id = R.id.layout_copyright;
      LinearLayout layoutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyright == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout.
      return new DialogFragmentStoryMoreBinding((LinearLayout) rootView, fragmentShareCancel,
          layoutComplain, layoutCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
