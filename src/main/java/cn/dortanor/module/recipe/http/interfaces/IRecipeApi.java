/*
 * Declares the recipe list request: a POST to the full recipe list address with orgId, recipeId
 * and startdate sent as URL query parameters. The answer is a Data wrapper around a list of
 * MealWeek.
 */
package cn.dortanor.module.recipe.http.interfaces;

import cn.dortanor.common.service.recipe.MealWeek;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.recipe.http.HttpRecipe;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IRecipeApi {

    @POST(HttpRecipe.RECIPE_LIST)
    Observable<Data<List<MealWeek>>> recipeList(@Query("orgId") String orgId, @Query("recipeId") String recipeId, @Query("startdate") String startdate);
}
