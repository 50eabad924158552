/*
 * Gives typed, final references to the views of the quwan_activity_submit_order layout, so callers
 * can use them without further id lookups. An instance comes from inflate, which inflates that
 * layout and passes its root to bind, or from bind called on a root the caller already has. bind
 * looks up seventeen child views by id in a fixed order and calls the private constructor only
 * once every one is found. Otherwise it throws, naming the first absent id.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.quwan.R;

public final class QuwanActivitySubmitOrderBinding implements ViewBinding {
  /**
   * Top view of the layout and the value returned by getRoot; bind gets it by casting the view it
   * was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of rootView that bind found under the id matching its
   * name, so none is null in a built instance.
   */
  @NonNull
  public final LoadImageView actIv;

  @NonNull
  public final TextView actName;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descriptTv;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText nameEd;

  @NonNull
  public final Button numJiaBtn;

  @NonNull
  public final Button numJianBtn;

  @NonNull
  public final TextView orderNumEd;

  @NonNull
  public final TextView orderSumTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView specialRv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final EditText telEd;

  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments are stored as given,
   * with no further checks.
   */
  private QuwanActivitySubmitOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView actIv, @NonNull TextView actName, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTv, @NonNull TextView descriptTv, @NonNull RelativeLayout mainLayout,
      @NonNull EditText nameEd, @NonNull Button numJiaBtn, @NonNull Button numJianBtn,
      @NonNull TextView orderNumEd, @NonNull TextView orderSumTv, @NonNull TextView priceTv,
      @NonNull RecyclerView specialRv, @NonNull TextView statusTv, @NonNull Button submitBtn,
      @NonNull EditText telEd, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.actIv = actIv;
    this.actName = actName;
    this.dateLayout = dateLayout;
    this.dateTv = dateTv;
    this.descriptTv = descriptTv;
    this.mainLayout = mainLayout;
    this.nameEd = nameEd;
    this.numJiaBtn = numJiaBtn;
    this.numJianBtn = numJianBtn;
    this.orderNumEd = orderNumEd;
    this.orderSumTv = orderSumTv;
    this.priceTv = priceTv;
    this.specialRv = specialRv;
    this.statusTv = statusTv;
    this.submitBtn = submitBtn;
    this.telEd = telEd;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and the inflater has no ViewGroup from which to build
   * layout params for it.
   */
  @NonNull
  public static QuwanActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static QuwanActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.quwan_activity_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return statement throws
   * ClassCastException. findChildViewById searches its descendants and yields null for an id it
   * cannot find.
   */
  @NonNull
  public static QuwanActivitySubmitOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // Example: if act_iv and act_name are found but date_layout is not, id still holds
      // R.id.date_layout at the break and the message names date_layout; later views are never
      // looked up.
      id = R.id.act_iv;
      LoadImageView actIv = ViewBindings.findChildViewById(rootView, id);
      if (actIv == null) {
        break missingId;
      }

      id = R.id.act_name;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descript_tv;
      TextView descriptTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptTv == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_ed;
      EditText nameEd = ViewBindings.findChildViewById(rootView, id);
      if (nameEd == null) {
        break missingId;
      }

      id = R.id.num_jia_btn;
      Button numJiaBtn = ViewBindings.findChildViewById(rootView, id);
      if (numJiaBtn == null) {
        break missingId;
      }

      id = R.id.num_jian_btn;
      Button numJianBtn = ViewBindings.findChildViewById(rootView, id);
      if (numJianBtn == null) {
        break missingId;
      }

      id = R.id.order_num_ed;
      TextView orderNumEd = ViewBindings.findChildViewById(rootView, id);
      if (orderNumEd == null) {
        break missingId;
      }

      id = R.id.order_sum_tv;
      TextView orderSumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSumTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.special_rv;
      RecyclerView specialRv = ViewBindings.findChildViewById(rootView, id);
      if (specialRv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tel_ed;
      EditText telEd = ViewBindings.findChildViewById(rootView, id);
      if (telEd == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new QuwanActivitySubmitOrderBinding((LinearLayout) rootView, actIv, actName,
          dateLayout, dateTv, descriptTv, mainLayout, nameEd, numJiaBtn, numJianBtn, orderNumEd,
          orderSumTv, priceTv, specialRv, statusTv, submitBtn, telEd, titleView);
    }
    // getResourceName turns the int id into its package:type/entry form, for example a name ending
    // in id/date_layout, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
