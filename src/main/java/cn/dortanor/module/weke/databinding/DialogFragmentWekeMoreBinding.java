/*
 * Wraps the dialog_fragment_weke_more layout, a LinearLayout root holding one TextView and two
 * LinearLayouts reached by ID. inflate builds the tree and hands the root to bind. bind looks the
 * three views up in declaration order and stops at the first absent one, throwing a
 * NullPointerException whose message carries that ID's resource name. An instance therefore always
 * has all three fields set.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class DialogFragmentWekeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentShareCancel;

  @NonNull
  public final LinearLayout layoutComplain;

  @NonNull
  public final LinearLayout layoutCopyright;

  private DialogFragmentWekeMoreBinding(@NonNull LinearLayout rootView,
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
  public static DialogFragmentWekeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWekeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_weke_more, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflater itself never attaches,
    // so this returns the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWekeMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order fragment_share_cancel, layout_complain, layout_copyright; if both
    // of the last two were missing, only layout_complain would be reported, since id is left at
    // the first failure.
    missingId: {
      id = R.id.fragment_share_cancel;
      TextView fragmentShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShareCancel == null) {
        break missingId;
      }

      id = R.id.layout_complain;
      // A view with this ID that is not a LinearLayout makes the assignment throw a
      // ClassCastException instead of breaking out.
      LinearLayout layoutComplain = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplain == null) {
        break missingId;
      }

      id = R.id.layout_copyright;
      LinearLayout layoutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyright == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root cast fails with a ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogFragmentWekeMoreBinding((LinearLayout) rootView, fragmentShareCancel,
          layoutComplain, layoutCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
