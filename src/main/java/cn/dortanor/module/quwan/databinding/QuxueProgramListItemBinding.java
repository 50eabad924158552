/*
 * Binds the quxue_program_list_item layout, whose root is a LinearLayout, keeping final references
 * to its image, text, layout and RushProgressBar descendants. Callers either inflate a new tree,
 * optionally attaching it to a parent, or pass an existing root to bind. bind resolves each id in
 * declaration order and hands the results to the private constructor. If any view is absent it
 * throws before an instance exists, so every public field is non-null for the binding's lifetime.
 */
package cn.dortanor.module.quwan.databinding;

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

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.module.quwan.R;

public final class QuxueProgramListItemBinding implements ViewBinding {
  /**
   * Root of the item tree; bind casts the view it receives to LinearLayout, so a root of another
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final ImageView imgRightTop;

  @NonNull
  public final RelativeLayout rushLayout;

  /**
   * A custom progress view found by id like the others; bind requires it to be present even though
   * its type comes from a separate library.
   */
  @NonNull
  public final RushProgressBar rushProgressBar;

  @NonNull
  public final LinearLayout rushProgressBarLayout;

  @NonNull
  public final TextView rushTimeStateTv;

  @NonNull
  public final TextView rushTimeTv;

  @NonNull
  public final TextView rushTimeTv1;

  @NonNull
  public final TextView rushTimeTv2;

  @NonNull
  public final TextView rushTimeTv3;

  @NonNull
  public final ImageView rushTitleIv;

  /**
   * Field named after the layout id textView, which bind looks up as R.id.textView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvFromage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: every argument has already been checked as non-null by bind, and the constructor only
   * assigns them.
   */
  private QuxueProgramListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imgBg, @NonNull ImageView imgRightTop,
      @NonNull RelativeLayout rushLayout, @NonNull RushProgressBar rushProgressBar,
      @NonNull LinearLayout rushProgressBarLayout, @NonNull TextView rushTimeStateTv,
      @NonNull TextView rushTimeTv, @NonNull TextView rushTimeTv1, @NonNull TextView rushTimeTv2,
      @NonNull TextView rushTimeTv3, @NonNull ImageView rushTitleIv, @NonNull TextView textView,
      @NonNull TextView tvApplyStatus, @NonNull TextView tvFromage, @NonNull TextView tvLocation,
      @NonNull TextView tvPrice, @NonNull TextView tvSold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgRightTop = imgRightTop;
    this.rushLayout = rushLayout;
    this.rushProgressBar = rushProgressBar;
    this.rushProgressBarLayout = rushProgressBarLayout;
    this.rushTimeStateTv = rushTimeStateTv;
    this.rushTimeTv = rushTimeTv;
    this.rushTimeTv1 = rushTimeTv1;
    this.rushTimeTv2 = rushTimeTv2;
    this.rushTimeTv3 = rushTimeTv3;
    this.rushTitleIv = rushTitleIv;
    this.textView = textView;
    this.tvApplyStatus = tvApplyStatus;
    this.tvFromage = tvFromage;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvSold = tvSold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params, so a container that adds it later
   * applies its own defaults.
   */
  @NonNull
  public static QuxueProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static QuxueProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, so bind always receives the
    // tree it expects, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.quxue_program_list_item, parent, false);
    if (attachToParent) {
      // Attached only after inflation; if bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuxueProgramListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. Example: if img_bg and
    // img_right_top resolve but rush_layout does not, id is left as R.id.rush_layout and the
    // remaining views are never searched.
    missingId: {
      id = R.id.img_bg;
      // The returned view is cast to the declared local type here. A view of a different class
      // under this id throws ClassCastException instead of being reported as missing.
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_right_top;
      ImageView imgRightTop = ViewBindings.findChildViewById(rootView, id);
      if (imgRightTop == null) {
        break missingId;
      }

      id = R.id.rush_layout;
      RelativeLayout rushLayout = ViewBindings.findChildViewById(rootView, id);
      if (rushLayout == null) {
        break missingId;
      }

      id = R.id.rush_progressBar;
      RushProgressBar rushProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rushProgressBar == null) {
        break missingId;
      }

      id = R.id.rush_progressBar_layout;
      LinearLayout rushProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rushProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.rush_time_state_tv;
      TextView rushTimeStateTv = ViewBindings.findChildViewById(rootView, id);
      if (rushTimeStateTv == null) {
        break missingId;
      }

      id = R.id.rush_time_tv;
      TextView rushTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rushTimeTv == null) {
        break missingId;
      }

      id = R.id.rush_time_tv1;
      TextView rushTimeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rushTimeTv1 == null) {
        break missingId;
      }

      id = R.id.rush_time_tv2;
      TextView rushTimeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rushTimeTv2 == null) {
        break missingId;
      }

      id = R.id.rush_time_tv3;
      TextView rushTimeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (rushTimeTv3 == null) {
        break missingId;
      }

      id = R.id.rush_title_iv;
      ImageView rushTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (rushTitleIv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_applyStatus;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_fromage;
      TextView tvFromage = ViewBindings.findChildViewById(rootView, id);
      if (tvFromage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all lookups succeed. Several neighbouring arguments are TextViews, so the
      // order must match the constructor exactly or fields would point at the wrong views without
      // a compile error.
      return new QuxueProgramListItemBinding((LinearLayout) rootView, imgBg, imgRightTop, rushLayout,
          rushProgressBar, rushProgressBarLayout, rushTimeStateTv, rushTimeTv, rushTimeTv1,
          rushTimeTv2, rushTimeTv3, rushTitleIv, textView, tvApplyStatus, tvFromage, tvLocation,
          tvPrice, tvSold, tvTitle);
    }
    // Resolves the failing numeric id to its resource name; an id unknown to rootView's resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees callers never see an item binding with unset
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
