/*
 * Binds the order_activity_refund_progress layout, keeping its LinearLayout root and 27 child
 * views as final typed fields. inflate builds the tree and calls bind, which resolves all 27 ids
 * one after another and creates the binding only when every one is found. The first missing id
 * ends the lookups and is reported by resource name in a NullPointerException. Callers then read
 * and change the views through the fields; the binding holds no other state and never refreshes
 * its references.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivityRefundProgressBinding implements ViewBinding {
  /**
   * Typed LinearLayout since bind casts the root; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeTv;

  /**
   * Also a LinearLayout, so the layout element with id detail_layout must be a LinearLayout or
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Declared as LoadImageView; the view at head_iv must be that class or a subclass, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView priceTv;

  /**
   * timeDian1 to timeDian3 are three separate ImageView fields, each found by its own id,
   * time_dian_1 to time_dian_3.
   */
  @NonNull
  public final ImageView timeDian1;

  @NonNull
  public final ImageView timeDian2;

  @NonNull
  public final ImageView timeDian3;

  /**
   * timeLayout and the numbered timeLayout1 to timeLayout3 come from four distinct ids,
   * time_layout and time_layout_1 to time_layout_3.
   */
  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout timeLayout1;

  @NonNull
  public final LinearLayout timeLayout2;

  @NonNull
  public final LinearLayout timeLayout3;

  /**
   * Field names drop the underscores of the ids, so time_tv_1_1 becomes timeTv11 and time_tv_1_3
   * becomes timeTv13.
   */
  @NonNull
  public final TextView timeTv11;

  @NonNull
  public final TextView timeTv12;

  @NonNull
  public final TextView timeTv13;

  /**
   * The 2 and 3 groups each have content, time and title TextViews, found by ids such as
   * time_tv_2_content and time_tv_3_title.
   */
  @NonNull
  public final TextView timeTv2Content;

  @NonNull
  public final TextView timeTv2Time;

  @NonNull
  public final TextView timeTv2Title;

  @NonNull
  public final TextView timeTv3Content;

  @NonNull
  public final TextView timeTv3Time;

  @NonNull
  public final TextView timeTv3Title;

  /**
   * Typed as plain View, so bind checks only that a view with the id exists; any view class under
   * time_xian_1 is accepted.
   */
  @NonNull
  public final View timeXian1;

  @NonNull
  public final View timeXian2;

  /**
   * Maps from id time_xian_2_1, a fourth line view next to time_xian_1, time_xian_2 and
   * time_xian_3.
   */
  @NonNull
  public final View timeXian21;

  @NonNull
  public final View timeXian3;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Takes 28 arguments in the order bind passes them; many share a type, so swapping two TextViews
   * such as timeTv2Time and timeTv2Title would still compile but bind the wrong views.
   */
  private OrderActivityRefundProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeTv, @NonNull LinearLayout detailLayout, @NonNull LoadImageView headIv,
      @NonNull TextView numTv, @NonNull TextView priceTv, @NonNull ImageView timeDian1,
      @NonNull ImageView timeDian2, @NonNull ImageView timeDian3, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayout timeLayout1, @NonNull LinearLayout timeLayout2,
      @NonNull LinearLayout timeLayout3, @NonNull TextView timeTv11, @NonNull TextView timeTv12,
      @NonNull TextView timeTv13, @NonNull TextView timeTv2Content, @NonNull TextView timeTv2Time,
      @NonNull TextView timeTv2Title, @NonNull TextView timeTv3Content,
      @NonNull TextView timeTv3Time, @NonNull TextView timeTv3Title, @NonNull View timeXian1,
      @NonNull View timeXian2, @NonNull View timeXian21, @NonNull View timeXian3,
      @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.detailLayout = detailLayout;
    this.headIv = headIv;
    this.numTv = numTv;
    this.priceTv = priceTv;
    this.timeDian1 = timeDian1;
    this.timeDian2 = timeDian2;
    this.timeDian3 = timeDian3;
    this.timeLayout = timeLayout;
    this.timeLayout1 = timeLayout1;
    this.timeLayout2 = timeLayout2;
    this.timeLayout3 = timeLayout3;
    this.timeTv11 = timeTv11;
    this.timeTv12 = timeTv12;
    this.timeTv13 = timeTv13;
    this.timeTv2Content = timeTv2Content;
    this.timeTv2Time = timeTv2Time;
    this.timeTv2Title = timeTv2Title;
    this.timeTv3Content = timeTv3Content;
    this.timeTv3Time = timeTv3Time;
    this.timeTv3Title = timeTv3Title;
    this.timeXian1 = timeXian1;
    this.timeXian2 = timeXian2;
    this.timeXian21 = timeXian21;
    this.timeXian3 = timeXian3;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityRefundProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityRefundProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets this layout's root; passing
    // true also requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_activity_refund_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityRefundProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.code_tv;
      // Each lookup searches under rootView and casts the found view to the declared type on
      // assignment, so a wrong class throws ClassCastException rather than reaching the break.
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.head_iv;
      LoadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.time_dian_1;
      ImageView timeDian1 = ViewBindings.findChildViewById(rootView, id);
      if (timeDian1 == null) {
        break missingId;
      }

      id = R.id.time_dian_2;
      ImageView timeDian2 = ViewBindings.findChildViewById(rootView, id);
      if (timeDian2 == null) {
        break missingId;
      }

      id = R.id.time_dian_3;
      ImageView timeDian3 = ViewBindings.findChildViewById(rootView, id);
      if (timeDian3 == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_layout_1;
      LinearLayout timeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout1 == null) {
        break missingId;
      }

      id = R.id.time_layout_2;
      LinearLayout timeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout2 == null) {
        break missingId;
      }

      id = R.id.time_layout_3;
      LinearLayout timeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout3 == null) {
        break missingId;
      }

      id = R.id.time_tv_1_1;
      TextView timeTv11 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv11 == null) {
        break missingId;
      }

      id = R.id.time_tv_1_2;
      TextView timeTv12 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv12 == null) {
        break missingId;
      }

      id = R.id.time_tv_1_3;
      TextView timeTv13 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv13 == null) {
        break missingId;
      }

      id = R.id.time_tv_2_content;
      TextView timeTv2Content = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2Content == null) {
        break missingId;
      }

      id = R.id.time_tv_2_time;
      TextView timeTv2Time = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2Time == null) {
        break missingId;
      }

      id = R.id.time_tv_2_title;
      TextView timeTv2Title = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2Title == null) {
        break missingId;
      }

      id = R.id.time_tv_3_content;
      TextView timeTv3Content = ViewBindings.findChildViewById(rootView, id);
      if (timeTv3Content == null) {
        break missingId;
      }

      id = R.id.time_tv_3_time;
      TextView timeTv3Time = ViewBindings.findChildViewById(rootView, id);
      if (timeTv3Time == null) {
        break missingId;
      }

      id = R.id.time_tv_3_title;
      TextView timeTv3Title = ViewBindings.findChildViewById(rootView, id);
      if (timeTv3Title == null) {
        break missingId;
      }

      id = R.id.time_xian_1;
      // No cast beyond View applies here, so this lookup can only fail by the id being absent.
      View timeXian1 = ViewBindings.findChildViewById(rootView, id);
      if (timeXian1 == null) {
        break missingId;
      }

      id = R.id.time_xian_2;
      View timeXian2 = ViewBindings.findChildViewById(rootView, id);
      if (timeXian2 == null) {
        break missingId;
      }

      id = R.id.time_xian_2_1;
      View timeXian21 = ViewBindings.findChildViewById(rootView, id);
      if (timeXian21 == null) {
        break missingId;
      }

      id = R.id.time_xian_3;
      View timeXian3 = ViewBindings.findChildViewById(rootView, id);
      if (timeXian3 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached after all 27 lookups succeed; if the root is not a LinearLayout this cast
      // throws ClassCastException.
      return new OrderActivityRefundProgressBinding((LinearLayout) rootView, codeTv, detailLayout,
          headIv, numTv, priceTv, timeDian1, timeDian2, timeDian3, timeLayout, timeLayout1,
          timeLayout2, timeLayout3, timeTv11, timeTv12, timeTv13, timeTv2Content, timeTv2Time,
          timeTv2Title, timeTv3Content, timeTv3Time, timeTv3Title, timeXian1, timeXian2, timeXian21,
          timeXian3, titleTv, titleView);
    }
    // Because lookups run in a fixed order, when both head_iv and title_tv are absent id still
    // holds head_iv at the break, so only head_iv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
