/*
 * Holds final references to the views of the quwan_layout_detail_top layout, whose root is a
 * VerticalScrollView, so callers can reach them without repeated id lookups. Either inflate
 * overload creates the tree and passes its root to bind; a caller that already has an inflated
 * tree can call bind directly. bind looks up every required descendant by id in a fixed order and
 * passes them to the private constructor, which only stores them. Construction either succeeds
 * with every view present or throws an exception naming the first id that could not be found, so
 * an instance never holds a null view.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.scrollview.VerticalScrollView;
import cn.dortanor.module.quwan.R;

public final class QuwanLayoutDetailTopBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as VerticalScrollView because bind casts the view it
   * receives to that type, and getRoot returns it unchanged.
   */
  @NonNull
  private final VerticalScrollView rootView;

  /**
   * Each public field below is a descendant of rootView found in bind under the id matching its
   * name. None can be null, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final TextView detailAgeTv;

  @NonNull
  public final ImageButton detailCallBtn;

  @NonNull
  public final LinearLayout detailHeadBottomLayout;

  @NonNull
  public final TextView detailHeadBottomTv1;

  @NonNull
  public final TextView detailHeadBottomTv2;

  @NonNull
  public final ImageView detailHeadFinishIcon;

  @NonNull
  public final LoadImageView detailHeadIv;

  @NonNull
  public final ImageView detailHeadRushIv;

  @NonNull
  public final LinearLayout detailHeadRushLayout;

  /**
   * detailHeadRushTv1 to detailHeadRushTv7 map one-to-one and in order to the ids
   * detail_head_rush_tv1 to detail_head_rush_tv7.
   */
  @NonNull
  public final TextView detailHeadRushTv1;

  @NonNull
  public final TextView detailHeadRushTv2;

  @NonNull
  public final TextView detailHeadRushTv3;

  @NonNull
  public final TextView detailHeadRushTv4;

  @NonNull
  public final TextView detailHeadRushTv5;

  @NonNull
  public final TextView detailHeadRushTv6;

  @NonNull
  public final TextView detailHeadRushTv7;

  @NonNull
  public final LinearLayout detailMapLayout;

  @NonNull
  public final TextView detailNoticeTv;

  @NonNull
  public final TextView detailOrgannameTv;

  @NonNull
  public final TextView detailPriceTv;

  @NonNull
  public final TextView detailTimeTv;

  @NonNull
  public final TextView detailTitleTv;

  @NonNull
  public final LinearLayout llOrgan;

  @NonNull
  public final LinearLayout llSpecialInfo;

  @NonNull
  public final TextView qzDetailOrganActNum;

  @NonNull
  public final TextView qzDetailOrganApplyNum;

  @NonNull
  public final TextView qzDetailOrganAppraise;

  @NonNull
  public final TextView qzDetailOrganDescribe;

  @NonNull
  public final CircleImageView qzDetailOrganIv;

  @NonNull
  public final LinearLayout qzDetailTicketLayout;

  @NonNull
  public final ImageView qzDetailTicketNullIv;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor stores the references and does no checking of its own.
   */
  private QuwanLayoutDetailTopBinding(@NonNull VerticalScrollView rootView,
      @NonNull TextView detailAddressTv, @NonNull TextView detailAgeTv,
      @NonNull ImageButton detailCallBtn, @NonNull LinearLayout detailHeadBottomLayout,
      @NonNull TextView detailHeadBottomTv1, @NonNull TextView detailHeadBottomTv2,
      @NonNull ImageView detailHeadFinishIcon, @NonNull LoadImageView detailHeadIv,
      @NonNull ImageView detailHeadRushIv, @NonNull LinearLayout detailHeadRushLayout,
      @NonNull TextView detailHeadRushTv1, @NonNull TextView detailHeadRushTv2,
      @NonNull TextView detailHeadRushTv3, @NonNull TextView detailHeadRushTv4,
      @NonNull TextView detailHeadRushTv5, @NonNull TextView detailHeadRushTv6,
      @NonNull TextView detailHeadRushTv7, @NonNull LinearLayout detailMapLayout,
      @NonNull TextView detailNoticeTv, @NonNull TextView detailOrgannameTv,
      @NonNull TextView detailPriceTv, @NonNull TextView detailTimeTv,
      @NonNull TextView detailTitleTv, @NonNull LinearLayout llOrgan,
      @NonNull LinearLayout llSpecialInfo, @NonNull TextView qzDetailOrganActNum,
      @NonNull TextView qzDetailOrganApplyNum, @NonNull TextView qzDetailOrganAppraise,
      @NonNull TextView qzDetailOrganDescribe, @NonNull CircleImageView qzDetailOrganIv,
      @NonNull LinearLayout qzDetailTicketLayout, @NonNull ImageView qzDetailTicketNullIv) {
    this.rootView = rootView;
    this.detailAddressTv = detailAddressTv;
    this.detailAgeTv = detailAgeTv;
    this.detailCallBtn = detailCallBtn;
    this.detailHeadBottomLayout = detailHeadBottomLayout;
    this.detailHeadBottomTv1 = detailHeadBottomTv1;
    this.detailHeadBottomTv2 = detailHeadBottomTv2;
    this.detailHeadFinishIcon = detailHeadFinishIcon;
    this.detailHeadIv = detailHeadIv;
    this.detailHeadRushIv = detailHeadRushIv;
    this.detailHeadRushLayout = detailHeadRushLayout;
    this.detailHeadRushTv1 = detailHeadRushTv1;
    this.detailHeadRushTv2 = detailHeadRushTv2;
    this.detailHeadRushTv3 = detailHeadRushTv3;
    this.detailHeadRushTv4 = detailHeadRushTv4;
    this.detailHeadRushTv5 = detailHeadRushTv5;
    this.detailHeadRushTv6 = detailHeadRushTv6;
    this.detailHeadRushTv7 = detailHeadRushTv7;
    this.detailMapLayout = detailMapLayout;
    this.detailNoticeTv = detailNoticeTv;
    this.detailOrgannameTv = detailOrgannameTv;
    this.detailPriceTv = detailPriceTv;
    this.detailTimeTv = detailTimeTv;
    this.detailTitleTv = detailTitleTv;
    this.llOrgan = llOrgan;
    this.llSpecialInfo = llSpecialInfo;
    this.qzDetailOrganActNum = qzDetailOrganActNum;
    this.qzDetailOrganApplyNum = qzDetailOrganApplyNum;
    this.qzDetailOrganAppraise = qzDetailOrganAppraise;
    this.qzDetailOrganDescribe = qzDetailOrganDescribe;
    this.qzDetailOrganIv = qzDetailOrganIv;
    this.qzDetailTicketLayout = qzDetailTicketLayout;
    this.qzDetailTicketNullIv = qzDetailTicketNullIv;
  }

  /**
   * The covariant VerticalScrollView return type lets callers use scroll-view methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public VerticalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static QuwanLayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static QuwanLayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to the
    // parent while keeping the root detached. This means inflate returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.quwan_layout_detail_top, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the layout params that were generated from parent.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws at this point, and with attachToParent true
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Passing a root that is not a VerticalScrollView makes the cast in the final return throw
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static QuwanLayoutDetailTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every successful lookup falls through to the return inside this block, so code after the
    // block runs only when a lookup failed, and id still holds that lookup's id. Example: if
    // detail_address_tv is found but detail_age_tv is not, the second break leaves id equal to
    // R.id.detail_age_tv, and no later views are searched.
    missingId: {
      id = R.id.detail_address_tv;
      // The generic result takes its type from the local variable. A view of another class
      // registered under this id therefore fails with ClassCastException at this assignment rather
      // than yielding null.
      TextView detailAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressTv == null) {
        break missingId;
      }

      id = R.id.detail_age_tv;
      TextView detailAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (detailAgeTv == null) {
        break missingId;
      }

      id = R.id.detail_call_btn;
      ImageButton detailCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailCallBtn == null) {
        break missingId;
      }

      id = R.id.detail_head_bottom_layout;
      LinearLayout detailHeadBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadBottomLayout == null) {
        break missingId;
      }

      id = R.id.detail_head_bottom_tv1;
      TextView detailHeadBottomTv1 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadBottomTv1 == null) {
        break missingId;
      }

      id = R.id.detail_head_bottom_tv2;
      TextView detailHeadBottomTv2 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadBottomTv2 == null) {
        break missingId;
      }

      id = R.id.detail_head_finish_icon;
      ImageView detailHeadFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadFinishIcon == null) {
        break missingId;
      }

      id = R.id.detail_head_iv;
      LoadImageView detailHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadIv == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_iv;
      ImageView detailHeadRushIv = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushIv == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_layout;
      LinearLayout detailHeadRushLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushLayout == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv1;
      TextView detailHeadRushTv1 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv1 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv2;
      TextView detailHeadRushTv2 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv2 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv3;
      TextView detailHeadRushTv3 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv3 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv4;
      TextView detailHeadRushTv4 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv4 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv5;
      TextView detailHeadRushTv5 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv5 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv6;
      TextView detailHeadRushTv6 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv6 == null) {
        break missingId;
      }

      id = R.id.detail_head_rush_tv7;
      TextView detailHeadRushTv7 = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadRushTv7 == null) {
        break missingId;
      }

      id = R.id.detail_map_layout;
      LinearLayout detailMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailMapLayout == null) {
        break missingId;
      }

      id = R.id.detail_notice_tv;
      TextView detailNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (detailNoticeTv == null) {
        break missingId;
      }

      id = R.id.detail_organname_tv;
      TextView detailOrgannameTv = ViewBindings.findChildViewById(rootView, id);
      if (detailOrgannameTv == null) {
        break missingId;
      }

      id = R.id.detail_price_tv;
      TextView detailPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceTv == null) {
        break missingId;
      }

      id = R.id.detail_time_tv;
      TextView detailTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTimeTv == null) {
        break missingId;
      }

      id = R.id.detail_title_tv;
      TextView detailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_organ;
      LinearLayout llOrgan = ViewBindings.findChildViewById(rootView, id);
      if (llOrgan == null) {
        break missingId;
      }

      id = R.id.ll_special_info;
      LinearLayout llSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialInfo == null) {
        break missingId;
      }

      id = R.id.qz_detail_organ_act_num;
      TextView qzDetailOrganActNum = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailOrganActNum == null) {
        break missingId;
      }

      id = R.id.qz_detail_organ_apply_num;
      TextView qzDetailOrganApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailOrganApplyNum == null) {
        break missingId;
      }

      id = R.id.qz_detail_organ_appraise;
      TextView qzDetailOrganAppraise = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailOrganAppraise == null) {
        break missingId;
      }

      id = R.id.qz_detail_organ_describe;
      TextView qzDetailOrganDescribe = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailOrganDescribe == null) {
        break missingId;
      }

      id = R.id.qz_detail_organ_iv;
      CircleImageView qzDetailOrganIv = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailOrganIv == null) {
        break missingId;
      }

      id = R.id.qz_detail_ticket__layout;
      LinearLayout qzDetailTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailTicketLayout == null) {
        break missingId;
      }

      id = R.id.qz_detail_ticket_null_iv;
      ImageView qzDetailTicketNullIv = ViewBindings.findChildViewById(rootView, id);
      if (qzDetailTicketNullIv == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The arguments must follow the constructor's
      // parameter order exactly: many neighbours share the TextView type, so a swap would still
      // compile but wire the wrong view to a field.
      return new QuwanLayoutDetailTopBinding((VerticalScrollView) rootView, detailAddressTv,
          detailAgeTv, detailCallBtn, detailHeadBottomLayout, detailHeadBottomTv1,
          detailHeadBottomTv2, detailHeadFinishIcon, detailHeadIv, detailHeadRushIv,
          detailHeadRushLayout, detailHeadRushTv1, detailHeadRushTv2, detailHeadRushTv3,
          detailHeadRushTv4, detailHeadRushTv5, detailHeadRushTv6, detailHeadRushTv7,
          detailMapLayout, detailNoticeTv, detailOrgannameTv, detailPriceTv, detailTimeTv,
          detailTitleTv, llOrgan, llSpecialInfo, qzDetailOrganActNum, qzDetailOrganApplyNum,
          qzDetailOrganAppraise, qzDetailOrganDescribe, qzDetailOrganIv, qzDetailTicketLayout,
          qzDetailTicketNullIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
