/*
 * Binds the qw_item_organ_evaluation_file layout, a LinearLayout wrapping a single LoadImageView.
 * inflate builds the tree and passes it to bind, which returns a binding only when the image child
 * is present and otherwise throws.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.quwan.R;

public final class QwItemOrganEvaluationFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView image;

  private QwItemOrganEvaluationFileBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemOrganEvaluationFileBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating against no parent: the row is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemOrganEvaluationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qw_item_organ_evaluation_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemOrganEvaluationFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // With a single lookup, the only ID this method can report as missing is image.
      id = R.id.image;
      LoadImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view of any other class passed here throws
      // ClassCastException.
      return new QwItemOrganEvaluationFileBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
