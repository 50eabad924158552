/*
 * A group of classification items, such as age or theme, with its id, display name and item list.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 故事分类组：年龄、主题等
 */
public class StoryHomeClassify extends BaseBean {
    private String typeId;//age为年龄分类
    private String typeName;
    private List<StoryClassify> itemList;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<StoryClassify> getItemList() {
        return itemList;
    }
}
