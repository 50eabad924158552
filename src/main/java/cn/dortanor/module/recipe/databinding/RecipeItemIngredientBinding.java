/*
 * Binds the recipe_item_ingredient row, a LinearLayout root with one text view for the ingredient
 * line. With a single child to check, bind tests it directly instead of through a labeled block.
 * It throws a NullPointerException naming the id when that view is absent.
 */
package cn.dortanor.module.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.recipe.R;

public final class RecipeItemIngredientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ingredientContent;

  private RecipeItemIngredientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ingredientContent) {
    this.rootView = rootView;
    this.ingredientContent = ingredientContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row's root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.recipe_item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemIngredientBinding bind(@NonNull View rootView) {
    // The one required child; its absence ends binding before any instance is built.
    int id = R.id.ingredient_content;
    TextView ingredientContent = ViewBindings.findChildViewById(rootView, id);
    if (ingredientContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws a ClassCastException.
    return new RecipeItemIngredientBinding((LinearLayout) rootView, ingredientContent);
  }
}
