/*
 * Binds the recipe_item_image_gv cell, whose LinearLayout root holds a RoundImageView. Only the
 * image is looked up by id; imageLayout is the same object as the root. Layout changes made
 * through imageLayout therefore also apply to the view getRoot returns.
 */
package cn.dortanor.module.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.recipe.R;

public final class RecipeItemImageGvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imageIv;

  @NonNull
  public final LinearLayout imageLayout;

  private RecipeItemImageGvBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageIv, @NonNull LinearLayout imageLayout) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemImageGvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemImageGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the cell's own root; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recipe_item_image_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemImageGvBinding bind(@NonNull View rootView) {
    int id;
    // Only image_iv is checked here, so that is the only id a failure can report.
    missingId: {
      id = R.id.image_iv;
      RoundImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The root view itself is the image layout
      LinearLayout imageLayout = (LinearLayout) rootView;

      // Both arguments rely on the same cast; a root of any other type throws a ClassCastException
      // before a binding exists.
      return new RecipeItemImageGvBinding((LinearLayout) rootView, imageIv, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
