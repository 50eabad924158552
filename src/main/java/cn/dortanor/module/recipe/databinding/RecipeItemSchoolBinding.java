/*
 * Binds the recipe_item_school row, whose RelativeLayout root holds two image views and a name
 * text. Both inflate methods pass through bind. bind finds the three children in order and throws
 * on the first one absent, so a built binding has no null view.
 */
package cn.dortanor.module.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.recipe.R;

public final class RecipeItemSchoolBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCh;

  @NonNull
  public final ImageView chooseSchooleRedMark;

  @NonNull
  public final TextView name;

  private RecipeItemSchoolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseCh,
      @NonNull ImageView chooseSchooleRedMark, @NonNull TextView name) {
    this.rootView = rootView;
    this.chooseCh = chooseCh;
    this.chooseSchooleRedMark = chooseSchooleRedMark;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row's own root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.recipe_item_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemSchoolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run choose_ch, choose_schoole_red_mark, then name, and a break leaves id on the
    // first one that returned null.
    missingId: {
      id = R.id.choose_ch;
      ImageView chooseCh = ViewBindings.findChildViewById(rootView, id);
      if (chooseCh == null) {
        break missingId;
      }

      id = R.id.choose_schoole_red_mark;
      ImageView chooseSchooleRedMark = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchooleRedMark == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException.
      return new RecipeItemSchoolBinding((RelativeLayout) rootView, chooseCh, chooseSchooleRedMark,
          name);
    }
    // Reached only by a break; the message carries the resource name of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
