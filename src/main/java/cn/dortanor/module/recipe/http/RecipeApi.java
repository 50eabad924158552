/*
 * Lazily created single instance that builds the IRecipeApi client once through BaseApi.create and
 * exposes the recipe list request wrapped by the base class's observableInit. Callers go through
 * getInstance and then recipeList.
 */
package cn.dortanor.module.recipe.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.recipe.MealWeek;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.recipe.http.interfaces.IRecipeApi;

import io.reactivex.Observable;

import java.util.List;

public class RecipeApi extends BaseApi {
    private IRecipeApi api;

    private static RecipeApi instance;

    private RecipeApi() {
        api = create(IRecipeApi.class);
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static RecipeApi getInstance() {
        if (instance == null) {
            instance = new RecipeApi();
        }
        return instance;
    }

    /**
     * Passes the three strings through unchanged as query parameters and returns what
     * observableInit makes of the request's observable.
     */
    public Observable<Data<List<MealWeek>>> recipeList(final String orgId, final String recipeId, final String startdate) {
        return observableInit(api.recipeList(orgId, recipeId,startdate));
    }
}
