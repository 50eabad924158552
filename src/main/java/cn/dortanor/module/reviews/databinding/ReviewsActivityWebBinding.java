/*
 * Binds the layout reviews_activity_web, whose RelativeLayout root holds an AdvancedWebView, a
 * ProgressBar, a TitleView, and an error layout with its image. The inflate methods build the tree
 * and pass its root to bind. bind finds the five views by id and returns a binding only when all
 * of them are present; otherwise it throws with the name of the first missing id.
 */
package cn.dortanor.module.reviews.databinding;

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

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.module.reviews.R;

public final class ReviewsActivityWebBinding implements ViewBinding {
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

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private ReviewsActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIv,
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
  public static ReviewsActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the new root, not parent, reaches bind. When the
    // flag is true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.reviews_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order error_iv, error_layout, progressBar, title_view, webview. id is
    // updated before each one, so a break leaves it at the first view not found, and that name
    // goes into the exception message.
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

      // The cast requires the inflated root to be a RelativeLayout. Another root type throws
      // ClassCastException here rather than the missing-view error below.
      return new ReviewsActivityWebBinding((RelativeLayout) rootView, errorIv, errorLayout,
          progressBar, titleView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
