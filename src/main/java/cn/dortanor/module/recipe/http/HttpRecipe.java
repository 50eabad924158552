/*
 * Holds the recipe service base address and the full address of its recipe list endpoint.
 */
package cn.dortanor.module.recipe.http;

public class HttpRecipe {
    private static final String Url = "https://recipe.service.example";
    public static final String RECIPE_LIST = Url + "/ajax/recipeList.do";

}
