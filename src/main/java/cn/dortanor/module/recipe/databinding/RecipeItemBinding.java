/*
 * Gives typed access to the recipe_item row, a LinearLayout holding a name text, a content text
 * and an image grid. Instances come only from bind, reached directly or through either inflate
 * method. bind builds one only when all three children are found.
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

import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.recipe.R;

public final class RecipeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final GridViewPlus imageGv;

  @NonNull
  public final TextView name;

  private RecipeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull GridViewPlus imageGv, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.imageGv = imageGv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.recipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, image_gv, then name, and the first that returns null ends the block
    // with id still naming it.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_gv;
      GridViewPlus imageGv = ViewBindings.findChildViewById(rootView, id);
      if (imageGv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new RecipeItemBinding((LinearLayout) rootView, content, imageGv, name);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
