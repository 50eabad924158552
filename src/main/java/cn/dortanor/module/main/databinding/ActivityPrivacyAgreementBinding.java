/*
 * Gives typed access to the activity_privacy_agreement layout: its LinearLayout root and three
 * TextViews for cancel, confirm and the agreement text. Both inflate overloads pass the new view
 * to bind. bind resolves each child by id and throws, naming the first missing id, unless all
 * three are present.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.main.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confimBtn;

  @NonNull
  public final TextView privacyText;

  private ActivityPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confimBtn, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confimBtn = confimBtn;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout params; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view; the order is
    // cancel_btn, confim_btn, privacy_text.
    missingId: {
      id = R.id.cancel_btn;
      // Only descendants of rootView are searched, so a root that is not a ViewGroup fails here.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confim_btn;
      TextView confimBtn = ViewBindings.findChildViewById(rootView, id);
      if (confimBtn == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyAgreementBinding((LinearLayout) rootView, cancelBtn, confimBtn,
          privacyText);
    }
    // Example: if privacy_text is absent, id equals R.id.privacy_text and the exception message
    // ends with package:id/privacy_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
