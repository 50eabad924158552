/*
 * Binds the qw_item_organ_evaluate layout, a LinearLayout row with a CircleImageView, a RatingBar,
 * five TextViews and a nested RecyclerView. The inflate overloads create the tree from the layout
 * resource and pass it to bind. bind resolves the eight children by ID in alphabetical field order
 * and builds the binding only once all of them are found. Every public field is final and set once
 * in the private constructor, so a binding always refers to the views of the single tree it was
 * bound to.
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

public final class QwItemOrganEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final RatingBar commentScore;

  @NonNull
  public final TextView commentTime;

  /**
   * The nested list is exposed as it is; nothing in this class configures its adapter or layout.
   */
  @NonNull
  public final RecyclerView evaluationFileRv;

  @NonNull
  public final TextView evaluationReply;

  @NonNull
  public final CircleImageView imgFace;

  private QwItemOrganEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull TextView commentContent,
      @NonNull TextView commentName, @NonNull RatingBar commentScore,
      @NonNull TextView commentTime, @NonNull RecyclerView evaluationFileRv,
      @NonNull TextView evaluationReply, @NonNull CircleImageView imgFace) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.commentContent = commentContent;
    this.commentName = commentName;
    this.commentScore = commentScore;
    this.commentTime = commentTime;
    this.evaluationFileRv = evaluationFileRv;
    this.evaluationReply = evaluationReply;
    this.imgFace = imgFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemOrganEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemOrganEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout params, and the
    // root is added by hand so the method can still return the inflated row rather than parent.
    View root = inflater.inflate(R.layout.qw_item_organ_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemOrganEvaluateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_name;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has this ID, cast to the declared type. A layout
      // using a widget other than a RatingBar under comment_score would therefore fail with
      // ClassCastException rather than the missing-view exception.
      id = R.id.comment_score;
      RatingBar commentScore = ViewBindings.findChildViewById(rootView, id);
      if (commentScore == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.evaluation_file_rv;
      RecyclerView evaluationFileRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluationFileRv == null) {
        break missingId;
      }

      id = R.id.evaluation_reply;
      TextView evaluationReply = ViewBindings.findChildViewById(rootView, id);
      if (evaluationReply == null) {
        break missingId;
      }

      id = R.id.img_face;
      CircleImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      return new QwItemOrganEvaluateBinding((LinearLayout) rootView, activityName, commentContent,
          commentName, commentScore, commentTime, evaluationFileRv, evaluationReply, imgFace);
    }
    // Worked case: if every lookup up to comment_time succeeds but evaluation_file_rv is absent,
    // id still holds that ID here. The message then ends with the resource name of
    // evaluation_file_rv, the first gap in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
