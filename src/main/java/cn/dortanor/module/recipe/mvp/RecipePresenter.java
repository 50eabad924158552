/*
 * Fetches the recipe list for the attached view and hands either the list or the error message
 * back to it. The request is bound to the view's lifecycle and delivered through a BaseObserver,
 * whose success and error hooks call the view.
 */
package cn.dortanor.module.recipe.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.recipe.MealWeek;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.recipe.http.RecipeApi;

import java.util.List;

public class RecipePresenter extends BasePresenter<IRecipeView> {

    public void recipeList(String orgId, String recipeId, String startdate) {
        // With no view attached there is nothing to bind the lifecycle to or report to, so no
        // request is made.
        if (getMView() == null) return;
        RecipeApi.getInstance().recipeList(orgId, recipeId, startdate)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<MealWeek>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<MealWeek>> data) {
                        // Hands the view the list unwrapped from the Data response.
                        getMView().recipeList(data.getData());
                    }

                    @Override
                    public void onError(int status, String error) {
                        // Failures reach the user only as a toast with the error text.
                        getMView().showToastMsg(error);
                    }
                });
    }
}
