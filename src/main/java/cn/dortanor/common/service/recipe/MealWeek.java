/*
 * Holds one week's list of Meal entries with the id and name of the class they belong to.
 */
package cn.dortanor.common.service.recipe;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 一个班级一周的食谱
 */
public class MealWeek extends BaseBean {
    private String orgId;       // 班级Id
    private String orgName;     // 班级名

    private List<Meal> mealList;    // 食谱list

    public List<Meal> getMealList() {
        return mealList;
    }
}
