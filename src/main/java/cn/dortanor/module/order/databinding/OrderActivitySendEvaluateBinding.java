/*
 * Wraps the send-evaluate layout in an immutable holder of ten typed child views plus the root.
 * inflate loads the layout and hands its root to bind, which looks each view up by id in a fixed
 * order and builds the holder only when all ten are present. The first id that finds nothing stops
 * the search and is reported by resource name in a NullPointerException. As a result, a layout
 * edit that drops or renames any of these ids breaks at bind time rather than later, when the
 * field is used.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivitySendEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxNiming;

  /**
   * Typed TextView, not Button, so the view under commit_Btn only has to be some TextView; a view
   * of another type makes the implicit cast at the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  private OrderActivitySendEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxNiming, @NonNull TextView commitBtn, @NonNull EditText contentEd,
      @NonNull LinearLayout detailLayout, @NonNull LoadImageView headIv,
      @NonNull RecyclerView imageRv, @NonNull TextView numTv, @NonNull RatingBar ratingBar,
      @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.checkboxNiming = checkboxNiming;
    this.commitBtn = commitBtn;
    this.contentEd = contentEd;
    this.detailLayout = detailLayout;
    this.headIv = headIv;
    this.imageRv = imageRv;
    this.numTv = numTv;
    this.ratingBar = ratingBar;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivitySendEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivitySendEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so a null parent with
    // true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.order_activity_send_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivitySendEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // With ten lookups, a layout missing head_iv passes four checks, leaves id at R.id.head_iv and
    // stops; later ids such as image_rv are never checked, even if they are also missing.
    missingId: {
      id = R.id.checkbox_niming;
      CheckBox checkboxNiming = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNiming == null) {
        break missingId;
      }

      id = R.id.commit_Btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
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

      id = R.id.image_rv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      // Casting the root to LinearLayout is the last step, so a wrong root type surfaces only
      // after all ten lookups succeed.
      return new OrderActivitySendEvaluateBinding((LinearLayout) rootView, checkboxNiming,
          commitBtn, contentEd, detailLayout, headIv, imageRv, numTv, ratingBar, titleTv,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
