/*
 * Binds the main header layout: a LinearLayout root with the header_rv RecyclerView, the
 * header_vip TextView and the weke_banner XBanner. inflate builds the tree and bind checks the
 * three children in that order. bind returns a binding only when all three exist; otherwise it
 * throws, naming the first one absent.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

import com.stx.xhb.xbanner.XBanner;

public final class WekeLayoutMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView headerRv;

  @NonNull
  public final TextView headerVip;

  @NonNull
  public final XBanner wekeBanner;

  private WekeLayoutMainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headerRv, @NonNull TextView headerVip, @NonNull XBanner wekeBanner) {
    this.rootView = rootView;
    this.headerRv = headerRv;
    this.headerVip = headerVip;
    this.wekeBanner = wekeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so its layout params apply while attachment stays explicit
    // below.
    View root = inflater.inflate(R.layout.weke_layout_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeLayoutMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_rv;
      RecyclerView headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      // Reached only when header_rv was found, so if both header_rv and header_vip were missing
      // the message would name header_rv.
      id = R.id.header_vip;
      TextView headerVip = ViewBindings.findChildViewById(rootView, id);
      if (headerVip == null) {
        break missingId;
      }

      id = R.id.weke_banner;
      // findChildViewById returns its result through a generic cast, so a view of another type at
      // this id fails with ClassCastException at this assignment rather than returning null.
      XBanner wekeBanner = ViewBindings.findChildViewById(rootView, id);
      if (wekeBanner == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new WekeLayoutMainHeaderBinding((LinearLayout) rootView, headerRv, headerVip,
          wekeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
