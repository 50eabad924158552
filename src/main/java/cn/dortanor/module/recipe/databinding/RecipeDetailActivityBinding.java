/*
 * Holds typed references to the recipe_detail_activity layout: a content text view, an image grid,
 * a scroll view, a list and a title bar, all under a LinearLayout root. Both inflate methods end
 * in bind. bind looks up each child by id and throws on the first that is absent, so every field
 * of a built binding is non-null.
 */
package cn.dortanor.module.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.recipe.R;

public final class RecipeDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recipeInfoContent;

  @NonNull
  public final GridViewPlus recipeInfoImageGrid;

  @NonNull
  public final ScrollView recipeScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  private RecipeDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recipeInfoContent, @NonNull GridViewPlus recipeInfoImageGrid,
      @NonNull ScrollView recipeScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.recipeInfoContent = recipeInfoContent;
    this.recipeInfoImageGrid = recipeInfoImageGrid;
    this.recipeScrollView = recipeScrollView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root, not the parent; attachToParent
    // true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.recipe_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first absent view, checked
    // in the order written here.
    missingId: {
      id = R.id.recipe_info_content;
      TextView recipeInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (recipeInfoContent == null) {
        break missingId;
      }

      id = R.id.recipe_info_image_grid;
      GridViewPlus recipeInfoImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (recipeInfoImageGrid == null) {
        break missingId;
      }

      id = R.id.recipe_ScrollView;
      ScrollView recipeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recipeScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new RecipeDetailActivityBinding((LinearLayout) rootView, recipeInfoContent,
          recipeInfoImageGrid, recipeScrollView, recyclerView, titleView);
    }
    // Only reached by a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
