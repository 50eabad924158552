/*
 * View contract that the recipe presenter calls back with the loaded list of MealWeek entries.
 */
package cn.dortanor.module.recipe.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.recipe.MealWeek;

import java.util.List;

public interface IRecipeView extends BaseMvpView {
    void recipeList(List<MealWeek> list);

}
