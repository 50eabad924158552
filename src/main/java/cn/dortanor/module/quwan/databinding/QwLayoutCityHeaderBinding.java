/*
 * Binds the qw_layout_city_header layout, a LinearLayout with three TextViews referenced as
 * allBtn, cityNow and locationTv. inflate creates the tree and defers to bind, which checks
 * all_btn, city_now and location_tv in that order. The binding is constructed only once each view
 * is found, so no field of a returned binding is null.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwLayoutCityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView cityNow;

  @NonNull
  public final TextView locationTv;

  private QwLayoutCityHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView allBtn,
      @NonNull TextView cityNow, @NonNull TextView locationTv) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.cityNow = cityNow;
    this.locationTv = locationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwLayoutCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwLayoutCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value as the
    // inflated root. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.qw_layout_city_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwLayoutCityHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.all_btn;
      TextView allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.city_now;
      TextView cityNow = ViewBindings.findChildViewById(rootView, id);
      if (cityNow == null) {
        break missingId;
      }

      // Example: a tree containing all_btn and city_now but not location_tv passes the first two
      // checks and leaves id set to location_tv for the message.
      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      return new QwLayoutCityHeaderBinding((LinearLayout) rootView, allBtn, cityNow, locationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
