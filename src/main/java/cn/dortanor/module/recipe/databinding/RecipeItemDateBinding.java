/*
 * Binds the recipe_item_date layout: a LinearLayout root holding a second LinearLayout and two
 * text views for a week day and a week name. Creation always goes through bind. bind checks the
 * three children in order and throws for the first one missing.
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

public final class RecipeItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout recipeRollRootview;

  @NonNull
  public final TextView recipeRollWeekDay;

  @NonNull
  public final TextView recipeRollWeekName;

  private RecipeItemDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recipeRollRootview, @NonNull TextView recipeRollWeekDay,
      @NonNull TextView recipeRollWeekName) {
    this.rootView = rootView;
    this.recipeRollRootview = recipeRollRootview;
    this.recipeRollWeekDay = recipeRollWeekDay;
    this.recipeRollWeekName = recipeRollWeekName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent is added to by hand only when
    // asked, and must then be non-null.
    View root = inflater.inflate(R.layout.recipe_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemDateBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the lookup that failed, so the error names the first
    // absent view of the three, taken in the order written.
    missingId: {
      id = R.id.recipe_roll_rootview;
      LinearLayout recipeRollRootview = ViewBindings.findChildViewById(rootView, id);
      if (recipeRollRootview == null) {
        break missingId;
      }

      id = R.id.recipe_roll_week_day;
      TextView recipeRollWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (recipeRollWeekDay == null) {
        break missingId;
      }

      id = R.id.recipe_roll_week_name;
      TextView recipeRollWeekName = ViewBindings.findChildViewById(rootView, id);
      if (recipeRollWeekName == null) {
        break missingId;
      }

      // Two different LinearLayouts end up here: the cast root and the child found inside it; a
      // non-LinearLayout root throws a ClassCastException.
      return new RecipeItemDateBinding((LinearLayout) rootView, recipeRollRootview,
          recipeRollWeekDay, recipeRollWeekName);
    }
    // Only reached by a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
