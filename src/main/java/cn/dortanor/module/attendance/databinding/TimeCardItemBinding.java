/*
 * Ties the time_card_item layout to typed fields. inflate builds the view tree from the resource
 * and passes its root to bind, which looks up two RelativeLayouts and four TextViews under it and
 * keeps them with the root LinearLayout. Lookups stop at the first missing id and throw, so any
 * binding that is returned has all six views present.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.attendance.R;

public final class TimeCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutChildName;

  @NonNull
  public final RelativeLayout layoutTimeCard;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardSchool;

  @NonNull
  public final TextView tvSeeCard;

  /**
   * Called only by bind, once every lookup has returned a view.
   */
  private TimeCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutChildName, @NonNull RelativeLayout layoutTimeCard,
      @NonNull TextView tvCardName, @NonNull TextView tvCardNo, @NonNull TextView tvCardSchool,
      @NonNull TextView tvSeeCard) {
    this.rootView = rootView;
    this.layoutChildName = layoutChildName;
    this.layoutTimeCard = layoutTimeCard;
    this.tvCardName = tvCardName;
    this.tvCardNo = tvCardNo;
    this.tvCardSchool = tvCardSchool;
    this.tvSeeCard = tvSeeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the root's layout attributes as
    // parent-specific layout parameters, while attachToParent decides whether the view is added; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.time_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks run in field order. If layout_time_card and tv_see_card are both absent, the
      // exception reports layout_time_card, as the block is left at the first null.
      id = R.id.layout_child_name;
      RelativeLayout layoutChildName = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildName == null) {
        break missingId;
      }

      id = R.id.layout_time_card;
      RelativeLayout layoutTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeCard == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_card_school;
      TextView tvCardSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSchool == null) {
        break missingId;
      }

      id = R.id.tv_see_card;
      TextView tvSeeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeCard == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other type fails here with
      // ClassCastException.
      return new TimeCardItemBinding((LinearLayout) rootView, layoutChildName, layoutTimeCard,
          tvCardName, tvCardNo, tvCardSchool, tvSeeCard);
    }
    // getResourceName turns the id kept when the block was left into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
