/*
 * Connects the layout quwan_activity_organ_detail to typed view references. inflate builds the
 * view tree from that layout, and bind then looks up thirteen required child views under its root.
 * bind passes those views, with the root, to a private constructor. Every field is final and
 * non-null once bind returns. Callers either call inflate, which calls bind, or call bind alone on
 * a tree inflated elsewhere. If a required view is absent, no object is built and an exception
 * names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.quwan.R;

public final class QuwanActivityOrganDetailBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView agencyActivity;

  @NonNull
  public final ImageButton callBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView evaluateNothing;

  @NonNull
  public final RecyclerView evaluateRv;

  @NonNull
  public final TextView headBottomTv1;

  @NonNull
  public final TextView headBottomTv2;

  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private QuwanActivityOrganDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView agencyActivity,
      @NonNull ImageButton callBtn, @NonNull TextView descTv, @NonNull ImageView evaluateNothing,
      @NonNull RecyclerView evaluateRv, @NonNull TextView headBottomTv1,
      @NonNull TextView headBottomTv2, @NonNull LoadImageView headIv, @NonNull TextView phoneTv,
      @NonNull TextView scoreTv, @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.agencyActivity = agencyActivity;
    this.callBtn = callBtn;
    this.descTv = descTv;
    this.evaluateNothing = evaluateNothing;
    this.evaluateRv = evaluateRv;
    this.headBottomTv1 = headBottomTv1;
    this.headBottomTv2 = headBottomTv2;
    this.headIv = headIv;
    this.phoneTv = phoneTv;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityOrganDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityOrganDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // while a non-null parent still supplies its layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.quwan_activity_organ_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static QuwanActivityOrganDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.address_tv;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the local's type at this assignment, so a view of another class under
      // this id throws ClassCastException.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.agency_activity;
      TextView agencyActivity = ViewBindings.findChildViewById(rootView, id);
      if (agencyActivity == null) {
        break missingId;
      }

      id = R.id.call_btn;
      ImageButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.evaluate_nothing;
      ImageView evaluateNothing = ViewBindings.findChildViewById(rootView, id);
      if (evaluateNothing == null) {
        break missingId;
      }

      id = R.id.evaluate_rv;
      RecyclerView evaluateRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateRv == null) {
        break missingId;
      }

      id = R.id.head_bottom_tv1;
      TextView headBottomTv1 = ViewBindings.findChildViewById(rootView, id);
      if (headBottomTv1 == null) {
        break missingId;
      }

      id = R.id.head_bottom_tv2;
      TextView headBottomTv2 = ViewBindings.findChildViewById(rootView, id);
      if (headBottomTv2 == null) {
        break missingId;
      }

      id = R.id.head_iv;
      LoadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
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

      // rootView must really be the layout's LinearLayout root. Any other type throws
      // ClassCastException here, after every lookup has succeeded.
      return new QuwanActivityOrganDetailBinding((LinearLayout) rootView, addressTv,
          agencyActivity, callBtn, descTv, evaluateNothing, evaluateRv, headBottomTv1,
          headBottomTv2, headIv, phoneTv, scoreTv, titleTv, titleView);
    }
    // This line is reached only through a break. For example, if phone_tv is absent, the first
    // nine lookups pass, id holds R.id.phone_tv, and getResourceName yields the full
    // package:type/entry name ending in ":id/phone_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
