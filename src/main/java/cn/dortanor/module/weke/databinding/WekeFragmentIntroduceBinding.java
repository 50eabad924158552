/*
 * Binds the introduce fragment layout, a LinearLayout root holding one AdvancedWebView. inflate
 * produces the views and hands them to bind. bind looks up web_view and returns a binding whose
 * webView field is non-null, or throws naming the missing id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.module.weke.R;

public final class WekeFragmentIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root; the binding keeps this reference for as long as the binding
   * itself is kept.
   */
  @NonNull
  public final AdvancedWebView webView;

  private WekeFragmentIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeFragmentIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeFragmentIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weke_fragment_introduce, parent, false);
    // A true attachToParent calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeFragmentIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, the type getRoot declares.
      return new WekeFragmentIntroduceBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
