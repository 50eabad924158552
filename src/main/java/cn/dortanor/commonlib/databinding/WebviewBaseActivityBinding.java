/*
 * Binds the webview_base_activity layout to typed fields. inflate builds the view tree and can add
 * it to a parent, then hands the root to bind. bind looks up each required child by id and wraps
 * them with a RelativeLayout root: an error image, an error layout, a progress bar, a title view
 * and a web view. Lookups run in a fixed order and stop at the first missing child, whose resource
 * name goes into a NullPointerException.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;

public final class WebviewBaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final AdvancedWebView webview;

  private WebviewBaseActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIv,
      @NonNull LinearLayout errorLayout, @NonNull ProgressBar progressBar,
      @NonNull TitleView titleView, @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so root stays the
    // inflated layout itself and bind gets that layout rather than the parent. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.webview_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBaseActivityBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that could not be found
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. The method returns only when all five views are found.
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new WebviewBaseActivityBinding((RelativeLayout) rootView, errorIv, errorLayout,
          progressBar, titleView, webview);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
