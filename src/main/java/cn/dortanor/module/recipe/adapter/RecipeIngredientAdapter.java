/*
 * Shows each MealIngredient in a recipe_item_ingredient row as one line of text built from its
 * name and weight.
 */
package cn.dortanor.module.recipe.adapter;

import androidx.annotation.NonNull;

import cn.dortanor.common.service.recipe.MealIngredient;
import cn.dortanor.module.recipe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecipeIngredientAdapter extends BaseQuickAdapter<MealIngredient, BaseViewHolder> {

    public RecipeIngredientAdapter(List<MealIngredient> data) {
        super(R.layout.recipe_item_ingredient, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MealIngredient item) {
        // A name of Rice and a weight of 100 give Rice: 100克, the weight followed by the gram
        // unit.
        helper.setText(R.id.ingredient_content, String.format("%s: %s克", item.getName(), item.getWeight()));
    }
}
