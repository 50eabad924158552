/*
 * Binds the layout reviews_activity_read to typed view references, so callers can reach each view
 * without casting. A caller either inflates the layout through one of the inflate methods, which
 * end in bind, or passes an already inflated root straight to bind. bind looks up every required
 * child by id and either returns a binding with all references filled or throws, naming the first
 * id it could not find. The references are final, so a binding never changes which views it points
 * at.
 */
package cn.dortanor.module.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.reviews.R;

/**
 * Each public field is a view from the layout, found once in bind and held for the life of the
 * binding; the root is kept separately and returned by getRoot.
 */
public final class ReviewsActivityReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final ConstraintLayout clFontSetting;

  @NonNull
  public final LinearLayout clRecord;

  /**
   * Same object as rootView. bind does not look this view up by id but casts the root itself, so
   * the layout's root is what this field refers to.
   */
  @NonNull
  public final ConstraintLayout flRootView;

  @NonNull
  public final ImageButton iftvClose;

  @NonNull
  public final ImageView ivRecordCenter;

  @NonNull
  public final ImageView ivRecordLeft;

  @NonNull
  public final ImageView ivRecordRight;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RadioButton rbLarge;

  @NonNull
  public final RadioButton rbMid;

  @NonNull
  public final RadioButton rbStandar;

  @NonNull
  public final RadioGroup rgFont;

  @NonNull
  public final RelativeLayout rlRecordCenter;

  @NonNull
  public final RelativeLayout rlRecordLeft;

  @NonNull
  public final RelativeLayout rlRecordRight;

  @NonNull
  public final TitleView rlTop;

  @NonNull
  public final TextView tvArtTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvReadingTip;

  @NonNull
  public final TextView tvRecordCenter;

  @NonNull
  public final TextView tvRecordLeft;

  @NonNull
  public final TextView tvRecordRight;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances only come from bind, which has already checked every looked-up argument
   * for null before this runs.
   */
  private ReviewsActivityReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCountDown,
      @NonNull ConstraintLayout clFontSetting, @NonNull LinearLayout clRecord,
      @NonNull ConstraintLayout flRootView, @NonNull ImageButton iftvClose,
      @NonNull ImageView ivRecordCenter, @NonNull ImageView ivRecordLeft,
      @NonNull ImageView ivRecordRight, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llRecord, @NonNull NestedScrollView nsContent,
      @NonNull RadioButton rbLarge, @NonNull RadioButton rbMid, @NonNull RadioButton rbStandar,
      @NonNull RadioGroup rgFont, @NonNull RelativeLayout rlRecordCenter,
      @NonNull RelativeLayout rlRecordLeft, @NonNull RelativeLayout rlRecordRight,
      @NonNull TitleView rlTop, @NonNull TextView tvArtTitle, @NonNull TextView tvContent,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvReadingTip,
      @NonNull TextView tvRecordCenter, @NonNull TextView tvRecordLeft,
      @NonNull TextView tvRecordRight, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCountDown = clCountDown;
    this.clFontSetting = clFontSetting;
    this.clRecord = clRecord;
    this.flRootView = flRootView;
    this.iftvClose = iftvClose;
    this.ivRecordCenter = ivRecordCenter;
    this.ivRecordLeft = ivRecordLeft;
    this.ivRecordRight = ivRecordRight;
    this.llCount = llCount;
    this.llRecord = llRecord;
    this.nsContent = nsContent;
    this.rbLarge = rbLarge;
    this.rbMid = rbMid;
    this.rbStandar = rbStandar;
    this.rgFont = rgFont;
    this.rlRecordCenter = rlRecordCenter;
    this.rlRecordLeft = rlRecordLeft;
    this.rlRecordRight = rlRecordRight;
    this.rlTop = rlTop;
    this.tvArtTitle = tvArtTitle;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvReadingTip = tvReadingTip;
    this.tvRecordCenter = tvRecordCenter;
    this.tvRecordLeft = tvRecordLeft;
    this.tvRecordRight = tvRecordRight;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * The top of the inflated hierarchy, the very object that flRootView also refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container and the result is attached to nothing.
   */
  @NonNull
  public static ReviewsActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ReviewsActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters: with true, LayoutInflater would return parent instead of the new
    // root, and bind would then look up ids and cast from the wrong view. Adding the root by hand
    // afterwards still lets parent supply layout parameters.
    View root = inflater.inflate(R.layout.reviews_activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id is missing, and ClassCastException if rootView
   * is not a ConstraintLayout. Views are searched for below rootView.
   */
  @NonNull
  public static ReviewsActivityReadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a break leaves
    // this block, id still names the view that was missing. Checks run top to bottom, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns a generic type inferred from the variable, so the view's class
      // is checked only by the implicit cast at assignment. A view of another class under this id
      // throws ClassCastException instead of breaking out.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.cl_font_setting;
      ConstraintLayout clFontSetting = ViewBindings.findChildViewById(rootView, id);
      if (clFontSetting == null) {
        break missingId;
      }

      id = R.id.cl_record;
      LinearLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes flRootView, so there is no null check, and a root of
      // another type throws ClassCastException here.
      ConstraintLayout flRootView = (ConstraintLayout) rootView;

      id = R.id.iftv_close;
      ImageButton iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.iv_record_center;
      ImageView ivRecordCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCenter == null) {
        break missingId;
      }

      id = R.id.iv_record_left;
      ImageView ivRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_record_right;
      ImageView ivRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRight == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rb_large;
      RadioButton rbLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbLarge == null) {
        break missingId;
      }

      id = R.id.rb_mid;
      RadioButton rbMid = ViewBindings.findChildViewById(rootView, id);
      if (rbMid == null) {
        break missingId;
      }

      id = R.id.rb_standar;
      RadioButton rbStandar = ViewBindings.findChildViewById(rootView, id);
      if (rbStandar == null) {
        break missingId;
      }

      id = R.id.rg_font;
      RadioGroup rgFont = ViewBindings.findChildViewById(rootView, id);
      if (rgFont == null) {
        break missingId;
      }

      id = R.id.rl_record_center;
      RelativeLayout rlRecordCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordCenter == null) {
        break missingId;
      }

      id = R.id.rl_record_left;
      RelativeLayout rlRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordLeft == null) {
        break missingId;
      }

      id = R.id.rl_record_right;
      RelativeLayout rlRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordRight == null) {
        break missingId;
      }

      id = R.id.rl_top;
      TitleView rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_art_title;
      TextView tvArtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_reading_tip;
      TextView tvReadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTip == null) {
        break missingId;
      }

      id = R.id.tv_record_center;
      TextView tvRecordCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCenter == null) {
        break missingId;
      }

      id = R.id.tv_record_left;
      TextView tvRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLeft == null) {
        break missingId;
      }

      id = R.id.tv_record_right;
      TextView tvRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all 28 looked-up views were found. rootView is cast again to serve as
      // the private root, so it and flRootView are one object.
      return new ReviewsActivityReadBinding((ConstraintLayout) rootView, clContent, clCountDown,
          clFontSetting, clRecord, flRootView, iftvClose, ivRecordCenter, ivRecordLeft,
          ivRecordRight, llCount, llRecord, nsContent, rbLarge, rbMid, rbStandar, rgFont,
          rlRecordCenter, rlRecordLeft, rlRecordRight, rlTop, tvArtTitle, tvContent, tvCount,
          tvDuration, tvReadingTip, tvRecordCenter, tvRecordLeft, tvRecordRight, tvSubTitle);
    }
    // Only reached through a break. getResourceName turns the stored int back into a
    // "package:id/name" string. For example, if tv_count is absent, every lookup before it
    // succeeds, id is left at R.id.tv_count, and the message ends with ":id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller sees the same exception type as a null
    // dereference, but with the missing view named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
