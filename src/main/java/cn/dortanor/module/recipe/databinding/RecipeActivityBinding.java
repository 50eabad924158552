/*
 * Holds typed references to the views of the recipe_activity layout: a scroll view, three text
 * views, a tab layout, a list and a title bar under a LinearLayout root. An instance is made only
 * through bind, which both inflate methods end in. bind looks up every child by id and fails on
 * the first one that is absent, so a built binding never holds a null view.
 */
package cn.dortanor.module.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.recipe.R;

import com.google.android.material.tabs.TabLayout;

public final class RecipeActivityBinding implements ViewBinding {
  /**
   * The inflated layout itself, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final TextView recipeLastWeek;

  @NonNull
  public final TextView recipeMonth;

  @NonNull
  public final TextView recipeNextWeek;

  @NonNull
  public final TabLayout recipeWeekTablyout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so every instance comes from bind, which has already checked each view.
   */
  private RecipeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView mScrollView, @NonNull TextView recipeLastWeek,
      @NonNull TextView recipeMonth, @NonNull TextView recipeNextWeek,
      @NonNull TabLayout recipeWeekTablyout, @NonNull RecyclerView recyclerView,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.mScrollView = mScrollView;
    this.recipeLastWeek = recipeLastWeek;
    this.recipeMonth = recipeMonth;
    this.recipeNextWeek = recipeNextWeek;
    this.recipeWeekTablyout = recipeWeekTablyout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout itself rather than the parent; it is added
    // by hand below. Passing true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.recipe_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. Since id
    // always holds the last id tried, the error names the first missing view in this lookup order.
    missingId: {
      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.recipe_last_week;
      TextView recipeLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (recipeLastWeek == null) {
        break missingId;
      }

      id = R.id.recipe_Month;
      TextView recipeMonth = ViewBindings.findChildViewById(rootView, id);
      if (recipeMonth == null) {
        break missingId;
      }

      id = R.id.recipe_next_week;
      TextView recipeNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (recipeNextWeek == null) {
        break missingId;
      }

      id = R.id.recipe_week_tablyout;
      TabLayout recipeWeekTablyout = ViewBindings.findChildViewById(rootView, id);
      if (recipeWeekTablyout == null) {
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

      // The root must itself be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new RecipeActivityBinding((LinearLayout) rootView, mScrollView, recipeLastWeek,
          recipeMonth, recipeNextWeek, recipeWeekTablyout, recyclerView, titleView);
    }
    // Reached only through a break; the id is turned into its resource name, ending in the view's
    // id name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
