/*
 * Response bean extending BaseBean that carries a list of meal weeks, which stays null until it is
 * set.
 */
package cn.dortanor.common.service.recipe;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class MealResponse extends BaseBean {

    private List<MealWeek> mealWeeks;

    public List<MealWeek> getMealWeeks() {
        return mealWeeks;
    }

    public void setMealWeeks(List<MealWeek> mealWeek) {
        this.mealWeeks = mealWeek;
    }

}
