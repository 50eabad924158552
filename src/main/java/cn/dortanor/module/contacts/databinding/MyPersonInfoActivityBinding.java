/*
 * Binds the my-person-info screen layout to typed fields for its address, avatar, name, phone and
 * sex rows and their arrow images. inflate creates the layout from
 * R.layout.my_person_info_activity and passes the root to bind. bind looks up fifteen children by
 * id in a fixed order and throws on the first missing one. Two LinearLayouts are held: rootView_
 * is the view handed to bind and is what getRoot returns, while the public rootView is a
 * descendant whose id is root_view.
 */
package cn.dortanor.module.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.contacts.R;

public final class MyPersonInfoActivityBinding implements ViewBinding {
  /**
   * Outer root of the binding; the trailing underscore keeps it apart from the public rootView
   * field, which is a different view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlSex;

  /**
   * A child layout with id root_view, found inside the outer root; it is not the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageView userAddressJiantou;

  @NonNull
  public final ImageView userNameJiantou;

  @NonNull
  public final ImageView userSexJiantou;

  /**
   * The first argument is the outer root and the eleventh is the root_view child; swapping them
   * would make getRoot return the inner layout.
   */
  private MyPersonInfoActivityBinding(@NonNull LinearLayout rootView_, @NonNull TextView address,
      @NonNull ImageView imgArrow, @NonNull CircleImageView imgUserLogo, @NonNull TextView name,
      @NonNull TextView phone, @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlSex,
      @NonNull LinearLayout rootView, @NonNull TextView sex, @NonNull TitleView titleView,
      @NonNull ImageView userAddressJiantou, @NonNull ImageView userNameJiantou,
      @NonNull ImageView userSexJiantou) {
    this.rootView_ = rootView_;
    this.address = address;
    this.imgArrow = imgArrow;
    this.imgUserLogo = imgUserLogo;
    this.name = name;
    this.phone = phone;
    this.rlAddress = rlAddress;
    this.rlHeader = rlHeader;
    this.rlNickName = rlNickName;
    this.rlSex = rlSex;
    this.rootView = rootView;
    this.sex = sex;
    this.titleView = titleView;
    this.userAddressJiantou = userAddressJiantou;
    this.userNameJiantou = userNameJiantou;
    this.userSexJiantou = userSexJiantou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer root passed to bind, not the public rootView field.
    return rootView_;
  }

  @NonNull
  public static MyPersonInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; since attaching is false here, the inflater returns
    // the new root, so bind receives the layout itself and not parent.
    View root = inflater.inflate(R.layout.my_person_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonInfoActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The fifteen lookups run in field order; with both img_arrow and rl_sex absent, the img_arrow
    // check sets id and breaks first, so rl_sex is never reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootViewChild because the parameter already uses the name rootView;
      // findChildViewById searches beneath the given root, so this is a descendant, never the root
      // itself.
      LinearLayout rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.user_address_jiantou;
      ImageView userAddressJiantou = ViewBindings.findChildViewById(rootView, id);
      if (userAddressJiantou == null) {
        break missingId;
      }

      id = R.id.user_name_jiantou;
      ImageView userNameJiantou = ViewBindings.findChildViewById(rootView, id);
      if (userNameJiantou == null) {
        break missingId;
      }

      id = R.id.user_sex_jiantou;
      ImageView userSexJiantou = ViewBindings.findChildViewById(rootView, id);
      if (userSexJiantou == null) {
        break missingId;
      }

      // The cast of rootView fills rootView_, and rootViewChild fills the public rootView field;
      // the cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MyPersonInfoActivityBinding((LinearLayout) rootView, address, imgArrow,
          imgUserLogo, name, phone, rlAddress, rlHeader, rlNickName, rlSex, rootViewChild, sex,
          titleView, userAddressJiantou, userNameJiantou, userSexJiantou);
    }
    // id still holds the last value assigned before the break, which is the first child found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
