/*
 * A serializable bean for one meal period of a recipe sheet, filled by Gson from the list
 * response. No field has a serialized-name annotation, so JSON keys must match the field names.
 * The fields have no setters except fileList, which can be attached after parsing. The date is
 * exposed only as a formatted string.
 */
package cn.dortanor.ybt.ui.recipes.bean;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 食谱单的一个餐段(早中晚), 周食谱列表的一项
 */
public class MealList implements Serializable {

    private String id;          // 早晚餐段Id
    private String recipeId;    // 食谱单Id
    private int weekday;        // 星期几
    /**
     * A numeric code. RecipeWeekListAdapter maps 1, 3 and 5 to icons.
     */
    private int type;           // 早中晚
    private String typeName;    // 早中晚
    /**
     * Kept as a long. The getter only returns a TimeUtil-formatted form of it.
     */
    private long recipeDate;    // 食谱单日期
    private String content;     // 具体内容
    /**
     * Kept as the raw comma-separated string. Nothing here splits it.
     */
    private String fileids;     // 图片id, 逗号分隔
    private List<IngredientRecipe> ingredients; // 食材
    private List<FileBean> fileList;            // 图片

    public String getId() {
        return id;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * 食谱单日期, yyyy-MM-dd (周日期列表的前10位)
     */
    public String getRecipeDate() {
        // Formats the stored long with TimeUtil.YYYYMMDD_FORMAT1 instead of returning the number.
        return TimeUtil.getTimeFormt(recipeDate, TimeUtil.YYYYMMDD_FORMAT1);
    }

    public String getContent() {
        return content;
    }

    public String getFileids() {
        return fileids;
    }

    public List<IngredientRecipe> getIngredients() {
        return ingredients;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    /**
     * The only setter, so the image list can be supplied separately from parsing.
     */
    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * 食材
     */
    public static class IngredientRecipe implements Serializable {
        private String id;          // ID
        private String name;        // 食材名称
        private String mealId;      // MealId
        /**
         * A string shown verbatim, followed by 克, in RecipeInfroIngredientAdapter.
         */
        private String weight;      // 食材克数 单位克

        public String getName() {
            return name;
        }

        public String getWeight() {
            return weight;
        }
    }
}
