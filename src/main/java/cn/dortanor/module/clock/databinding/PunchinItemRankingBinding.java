/*
 * Gives typed access to the three TextViews of the punchin_item_ranking layout, whose root is a
 * RelativeLayout. Both inflate overloads pass the inflated root to bind. bind returns a binding
 * only if name_tv, ranking_tv and score_tv are all found; otherwise it throws a
 * NullPointerException naming the first one that was missing.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.clock.R;

public final class PunchinItemRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankingTv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Reachable only from bind, after all three lookups returned views.
   */
  private PunchinItemRankingBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView rankingTv, @NonNull TextView scoreTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.rankingTv = rankingTv;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.punchin_item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemRankingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run in this order: name_tv, then ranking_tv, then score_tv. If ranking_tv and
      // score_tv were both missing, only ranking_tv would be named.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ranking_tv;
      TextView rankingTv = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root handed in is not a RelativeLayout.
      return new PunchinItemRankingBinding((RelativeLayout) rootView, nameTv, rankingTv, scoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
