/*
 * Binds the qw_item_detail_evaluation layout to seven typed children held with its LinearLayout
 * root: four TextViews, a RecyclerView, a CircleImageView from the framework library and a
 * RatingBar. inflate creates the views from the resource and passes the root to bind, which looks
 * each child up by id in a fixed order and throws as soon as one is missing. The binding sets no
 * data, adapter or rating itself; callers fill the fields after binding. The custom image class
 * means the layout must declare exactly that class at its id, or the assignment in bind fails with
 * ClassCastException.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.quwan.R;

public final class QwItemDetailEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQzDetailEvaluationContent;

  /**
   * Typed as RecyclerView; the field name follows the id item_qz_detail_evaluation_gv.
   */
  @NonNull
  public final RecyclerView itemQzDetailEvaluationGv;

  /**
   * The view at this id must be a CircleImageView from the framework library, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView itemQzDetailEvaluationIv;

  @NonNull
  public final TextView itemQzDetailEvaluationName;

  @NonNull
  public final TextView itemQzDetailEvaluationReply;

  @NonNull
  public final TextView itemQzDetailEvaluationTime;

  /**
   * Its id uses the item_qz_evaluation prefix, without detail, unlike the other six children.
   */
  @NonNull
  public final RatingBar itemQzEvaluationRatingbar;

  private QwItemDetailEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQzDetailEvaluationContent, @NonNull RecyclerView itemQzDetailEvaluationGv,
      @NonNull CircleImageView itemQzDetailEvaluationIv,
      @NonNull TextView itemQzDetailEvaluationName,
      @NonNull TextView itemQzDetailEvaluationReply,
      @NonNull TextView itemQzDetailEvaluationTime,
      @NonNull RatingBar itemQzEvaluationRatingbar) {
    this.rootView = rootView;
    this.itemQzDetailEvaluationContent = itemQzDetailEvaluationContent;
    this.itemQzDetailEvaluationGv = itemQzDetailEvaluationGv;
    this.itemQzDetailEvaluationIv = itemQzDetailEvaluationIv;
    this.itemQzDetailEvaluationName = itemQzDetailEvaluationName;
    this.itemQzDetailEvaluationReply = itemQzDetailEvaluationReply;
    this.itemQzDetailEvaluationTime = itemQzDetailEvaluationTime;
    this.itemQzEvaluationRatingbar = itemQzEvaluationRatingbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemDetailEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemDetailEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back instead of parent; bind needs that root
    // to find the children.
    View root = inflater.inflate(R.layout.qw_item_detail_evaluation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemDetailEvaluationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order of the fields; if both the content and the rating bar are
      // missing, the message names item_qz_detail_evaluation_content because it is tried first.
      id = R.id.item_qz_detail_evaluation_content;
      TextView itemQzDetailEvaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationContent == null) {
        break missingId;
      }

      id = R.id.item_qz_detail_evaluation_gv;
      RecyclerView itemQzDetailEvaluationGv = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationGv == null) {
        break missingId;
      }

      id = R.id.item_qz_detail_evaluation_iv;
      CircleImageView itemQzDetailEvaluationIv = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationIv == null) {
        break missingId;
      }

      id = R.id.item_qz_detail_evaluation_name;
      TextView itemQzDetailEvaluationName = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationName == null) {
        break missingId;
      }

      id = R.id.item_qz_detail_evaluation_reply;
      TextView itemQzDetailEvaluationReply = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationReply == null) {
        break missingId;
      }

      id = R.id.item_qz_detail_evaluation_time;
      TextView itemQzDetailEvaluationTime = ViewBindings.findChildViewById(rootView, id);
      if (itemQzDetailEvaluationTime == null) {
        break missingId;
      }

      // Last lookup; once the rating bar is found all seven children are present and the block
      // ends in the return below.
      id = R.id.item_qz_evaluation_ratingbar;
      RatingBar itemQzEvaluationRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemQzEvaluationRatingbar == null) {
        break missingId;
      }

      // The root cast runs only after every child was found; a non-LinearLayout root throws
      // ClassCastException here.
      return new QwItemDetailEvaluationBinding((LinearLayout) rootView,
          itemQzDetailEvaluationContent, itemQzDetailEvaluationGv, itemQzDetailEvaluationIv,
          itemQzDetailEvaluationName, itemQzDetailEvaluationReply, itemQzDetailEvaluationTime,
          itemQzEvaluationRatingbar);
    }
    // Only a break reaches this line, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
