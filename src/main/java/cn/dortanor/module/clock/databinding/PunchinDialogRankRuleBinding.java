/*
 * Binds the punchin_dialog_rank_rule layout, a LinearLayout root holding four TextViews named
 * cancleBtn, contentTv, doneBtn and titleTv. inflate builds the tree and hands the root to bind,
 * which finds the four children in that order. bind constructs the holder only when all four are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.clock.R;

public final class PunchinDialogRankRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Receives views already checked by bind; the root argument is the same view bind was given.
   */
  private PunchinDialogRankRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull TextView contentTv, @NonNull TextView doneBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.contentTv = contentTv;
    this.doneBtn = doneBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinDialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinDialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the addView below is the only
    // place the root joins parent.
    View root = inflater.inflate(R.layout.punchin_dialog_rank_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinDialogRankRuleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancle_btn;
      // Each lookup searches the descendants of rootView; a null result leaves id pointing at this
      // view for the message after the block.
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PunchinDialogRankRuleBinding((LinearLayout) rootView, cancleBtn, contentTv,
          doneBtn, titleTv);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/done_btn when
    // done_btn is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
