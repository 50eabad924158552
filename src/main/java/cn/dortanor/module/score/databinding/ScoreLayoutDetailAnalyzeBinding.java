/*
 * Binds score_layout_detail_analyze, whose LinearLayout root contains one required LinearLayout,
 * content_view. With a single view to find, bind skips the labeled block used elsewhere and throws
 * directly when the lookup returns null.
 */
package cn.dortanor.module.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.score.R;

public final class ScoreLayoutDetailAnalyzeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  private ScoreLayoutDetailAnalyzeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreLayoutDetailAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreLayoutDetailAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent is applied by the addView below.
    View root = inflater.inflate(R.layout.score_layout_detail_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreLayoutDetailAnalyzeBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so the root itself cannot satisfy
    // content_view even if it carried that ID.
    int id = R.id.content_view;
    LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a LinearLayout; another root type throws
    // ClassCastException.
    return new ScoreLayoutDetailAnalyzeBinding((LinearLayout) rootView, contentView);
  }
}
