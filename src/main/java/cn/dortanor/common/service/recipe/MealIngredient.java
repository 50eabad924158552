/*
 * Serializable ingredient of a meal; only the name and the weight text, in grams, have getters.
 */
package cn.dortanor.common.service.recipe;

import java.io.Serializable;

//食材
public class MealIngredient implements Serializable {
    private String id;          // ID
    private String name;        // 食材名称
    private String mealId;      // MealId
    private String weight;      // 食材克数 单位克

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }
}
