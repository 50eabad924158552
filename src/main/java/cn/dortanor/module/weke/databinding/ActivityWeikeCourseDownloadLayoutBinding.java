/*
 * Holds typed references to the views of the activity_weike_course_download_layout layout, so
 * callers reach them without doing their own lookups. Either inflate overload inflates that layout
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * finds ten required children in a fixed order. It builds the instance only when every one is
 * present, and otherwise throws an exception that names the first absent id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded. So each
 * public field below is non-null and belongs to the hierarchy that getRoot returns.
 */
public final class ActivityWeikeCourseDownloadLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downNumTv;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  private ActivityWeikeCourseDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downNumTv, @NonNull RelativeLayout logoLayout, @NonNull TextView numTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sortIv,
      @NonNull LinearLayout sortLayout, @NonNull TextView sortTv, @NonNull TitleView titleView,
      @NonNull RoundImageView wekeLogo, @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.downNumTv = downNumTv;
    this.logoLayout = logoLayout;
    this.numTv = numTv;
    this.recyclerView = recyclerView;
    this.sortIv = sortIv;
    this.sortLayout = sortLayout;
    this.sortTv = sortTv;
    this.titleView = titleView;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeikeCourseDownloadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, its own layout_ attributes are not turned
    // into layout parameters, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeikeCourseDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_weike_course_download_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWeikeCourseDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor, with id still
    // holding the failed id. A run where every view exists leaves the block only by return.
    missingId: {
      id = R.id.down_num_tv;
      TextView downNumTv = ViewBindings.findChildViewById(rootView, id);
      if (downNumTv == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.weke_logo;
      RoundImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wekeLogo == null) {
        break missingId;
      }

      id = R.id.weke_name;
      TextView wekeName = ViewBindings.findChildViewById(rootView, id);
      if (wekeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a root
      // inflated from a different layout.
      return new ActivityWeikeCourseDownloadLayoutBinding((LinearLayout) rootView, downNumTv,
          logoLayout, numTv, recyclerView, sortIv, sortLayout, sortTv, titleView, wekeLogo,
          wekeName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. Because the
    // lookups run in the order above, if both sort_iv and title_view are absent the message ends
    // in id/sort_iv: that check fails first, and title_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
