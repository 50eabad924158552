/*
 * Binds the quwan_fragment_detail_web layout, whose LinearLayout root holds an ImageView, a
 * LinearLayout and a WebView, reached as nullIv, nullLayout and webView. inflate inflates the
 * layout and passes its root to bind. bind looks the three ids up in that order and constructs the
 * object only when all are found. If any is absent, it throws a NullPointerException naming the
 * first missing id.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QuwanFragmentDetailWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds nullIv, nullLayout and webView under null_iv, null_layout and web_view
   * respectively, and none of them is null in a built instance.
   */
  @NonNull
  public final ImageView nullIv;

  @NonNull
  public final LinearLayout nullLayout;

  @NonNull
  public final WebView webView;

  private QuwanFragmentDetailWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView nullIv,
      @NonNull LinearLayout nullLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.nullIv = nullIv;
    this.nullLayout = nullLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanFragmentDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanFragmentDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quwan_fragment_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with null_iv present but null_layout absent, the block breaks with id equal to
   * R.id.null_layout, web_view is never searched, and the message ends with that entry name.
   */
  @NonNull
  public static QuwanFragmentDetailWebBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.null_iv;
      ImageView nullIv = ViewBindings.findChildViewById(rootView, id);
      if (nullIv == null) {
        break missingId;
      }

      id = R.id.null_layout;
      LinearLayout nullLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new QuwanFragmentDetailWebBinding((LinearLayout) rootView, nullIv, nullLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
