/*
 * One classification item; it holds only its display name.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 故事分类项
 */
public class StoryClassify extends BaseBean {
    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
