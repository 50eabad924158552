/*
 * Binds the item_weke_download_homel layout, rooted in a RelativeLayout, to six typed views.
 * inflate produces the view tree and bind resolves the ids in a fixed order, returning a complete
 * binding or throwing for the first id it cannot find. Callers that inflate the layout themselves
 * can call bind directly with its root.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

public final class ItemWekeDownloadHomelBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView wekeDigest;

  /**
   * Here weke_logo is bound as the framework's RoundImageView. The type is checked per layout, so
   * the view in this layout must be a RoundImageView or a subclass.
   */
  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  private ItemWekeDownloadHomelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton delBtn, @NonNull RelativeLayout logoLayout, @NonNull TextView numTv,
      @NonNull TextView wekeDigest, @NonNull RoundImageView wekeLogo, @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.logoLayout = logoLayout;
    this.numTv = numTv;
    this.wekeDigest = wekeDigest;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeDownloadHomelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeDownloadHomelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of parent; attaching is done separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weke_download_homel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeDownloadHomelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id takes the view's id, so a null result breaks out with id naming the
    // view that was not found. If num_tv is absent, the error names num_tv and weke_digest,
    // weke_logo and weke_name are not looked up.
    missingId: {
      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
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

      id = R.id.weke_digest;
      TextView wekeDigest = ViewBindings.findChildViewById(rootView, id);
      if (wekeDigest == null) {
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

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemWekeDownloadHomelBinding((RelativeLayout) rootView, delBtn, logoLayout, numTv,
          wekeDigest, wekeLogo, wekeName);
    }
    // Resolves the id of the view that was not found to its package:type/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
