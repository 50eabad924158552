/*
 * Holds one meal of a recipe sheet: ids, weekday and type numbers, a type name, the recipe date as
 * a long, text content, a file-id string, and lists of ingredients and files. Each accessor reads
 * or writes its field directly except getRecipeDate. That getter formats the stored long through
 * TimeUtil, so no getter returns the raw date.
 */
package cn.dortanor.common.service.recipe;

import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type, including FileBean and MealIngredient, must stay
 * serializable.
 */
public class Meal implements Serializable {

    private String id;          // 早晚餐段Id
    private String recipeId;    // 食谱单Id
    private int weekday;        // 星期几
    private int type;           // 早中晚
    private String typeName;    // 早中晚
    /**
     * Set as a long and read back only as formatted text through getRecipeDate.
     */
    private long recipeDate;    // 食谱单日期
    private String content;     // 具体内容
    private String fileids;

    /**
     * setIngredients and setFileList keep the caller's list object itself, and the getters return
     * that same object.
     */
    private List<MealIngredient> ingredients; //食材

    private List<FileBean> fileList;

    public void setId(String id) {
        this.id = id;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setRecipeDate(long recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setFileids(String fileids) {
        this.fileids = fileids;
    }

    public void setIngredients(List<MealIngredient> ingredients) {
        this.ingredients = ingredients;
    }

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
     * Returns text in TimeUtil.YYYYMMDD_FORMAT1; a date that was never set is still formatted,
     * from 0.
     */
    public String getRecipeDate() {
        return TimeUtil.getTimeFormt(recipeDate, TimeUtil.YYYYMMDD_FORMAT1);
    }

    public String getContent() {
        return content;
    }

    public String getFileids() {
        return fileids;
    }

    public List<MealIngredient> getIngredients() {
        return ingredients;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }
}
