/*
 * Gives typed access to the activity_privacy_manager layout: its RelativeLayout root, the authDate
 * and button TextViews and a TitleView. Both inflate overloads pass the new view to bind. bind
 * resolves the three children by id and throws, naming the first missing id, if any of them is
 * absent.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.main.R;

public final class ActivityPrivacyManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authDate;

  @NonNull
  public final TextView button;

  @NonNull
  public final TitleView titleView;

  private ActivityPrivacyManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authDate, @NonNull TextView button, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.authDate = authDate;
    this.button = button;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done separately; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being searched, so after a break it names the missing view; the lookups run
    // in the order auth_date, button, title_view.
    missingId: {
      id = R.id.auth_date;
      // The search covers only descendants of rootView, so a root that is not a ViewGroup fails at
      // this first lookup.
      TextView authDate = ViewBindings.findChildViewById(rootView, id);
      if (authDate == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyManagerBinding((RelativeLayout) rootView, authDate, button,
          titleView);
    }
    // Example: if title_view is missing, id equals R.id.title_view and the message ends with its
    // package:id/title_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
