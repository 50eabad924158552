/*
 * Binds the layout webview_activity_page, which holds a single XxtBridgeWebView under a
 * RelativeLayout root. inflate creates the tree and bind finds that view by id; if the webView id
 * is missing, bind throws a NullPointerException naming it.
 */
package cn.dortanor.module.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.reviews.R;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebView;

public final class WebviewActivityPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XxtBridgeWebView webView;

  private WebviewActivityPageBinding(@NonNull RelativeLayout rootView,
      @NonNull XxtBridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so bind always works from
    // the new root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.webview_activity_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      XxtBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new WebviewActivityPageBinding((RelativeLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
