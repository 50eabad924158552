/*
 * Binds the main_activity_ad layout: a RelativeLayout root holding a LoadImageView with id
 * imageview and two TextViews, see_detail_tv and text. inflate creates the views and passes the
 * root to bind. bind looks the three up in order and throws a NullPointerException naming the
 * first one missing. The binding exists only once all three are found.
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

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.main.R;

public final class MainActivityAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LoadImageView, so the view with id imageview must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadImageView imageview;

  @NonNull
  public final TextView seeDetailTv;

  @NonNull
  public final TextView text;

  private MainActivityAdBinding(@NonNull RelativeLayout rootView, @NonNull LoadImageView imageview,
      @NonNull TextView seeDetailTv, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.seeDetailTv = seeDetailTv;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. attachToParent is applied afterwards through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block ends normally only by returning, so dropping out of it means a lookup failed, and
    // id names that lookup.
    missingId: {
      id = R.id.imageview;
      LoadImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.see_detail_tv;
      TextView seeDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailTv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new MainActivityAdBinding((RelativeLayout) rootView, imageview, seeDetailTv, text);
    }
    // For example, if only text is missing, both earlier lookups pass and the message ends in
    // id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
