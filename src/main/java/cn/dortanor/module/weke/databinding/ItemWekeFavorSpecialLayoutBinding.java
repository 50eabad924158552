/*
 * Binds the item_weke_favor_special_layout layout, rooted in a LinearLayout, to seven typed child
 * views. The inflate overloads inflate the layout and pass it to bind. bind resolves the ids in
 * field order and passes the views to the private constructor, so a binding exists only when every
 * view is present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

public final class ItemWekeFavorSpecialLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView saleTv;

  /**
   * Bound as RoundImageView; a view of another class under weke_logo makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view against
   * null first.
   */
  private ItemWekeFavorSpecialLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton delBtn, @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark,
      @NonNull TextView numTv, @NonNull TextView saleTv, @NonNull RoundImageView wekeLogo,
      @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.logoLayout = logoLayout;
    this.newMark = newMark;
    this.numTv = numTv;
    this.saleTv = saleTv;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeFavorSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes have no parent
    // params to go into.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeFavorSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the layout's own view; when attachToParent is true
    // the next branch adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_weke_favor_special_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeFavorSpecialLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break out of this block leaves it naming the view
    // that was not found. For example, if sale_tv is absent, the lookups for weke_logo and
    // weke_name are skipped and the message names sale_tv.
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

      id = R.id.new_mark;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.sale_tv;
      TextView saleTv = ViewBindings.findChildViewById(rootView, id);
      if (saleTv == null) {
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

      // Every lookup succeeded; the cast requires the root of the layout to be a LinearLayout.
      return new ItemWekeFavorSpecialLayoutBinding((LinearLayout) rootView, delBtn, logoLayout,
          newMark, numTv, saleTv, wekeLogo, wekeName);
    }
    // The resource name gives the message the id's package:type/name form rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
