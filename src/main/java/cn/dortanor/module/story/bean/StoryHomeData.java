/*
 * One section of the story home page, typed by an int code and carrying its stories. As a
 * MultiItemEntity it lets a multi-type list adapter choose a layout from getItemType. data is the
 * only field with a setter, so a section's stories can be replaced after loading.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.module.story.constans.StoryCommon;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 故事首页的一栏。type: 1广告 2分类 3最新 4专辑 5专题 6猜你喜欢 7精选，其它为自定义
 */
public class StoryHomeData extends BaseBean implements MultiItemEntity {
    private int type;
    private String name;
    private int showtitle;//1显示标题
    private int columns;//自定义栏的列数
    private String keycode;//统计事件id
    private List<StoryData> data;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getShowtitle() {
        return showtitle;
    }

    public int getColumns() {
        return columns;
    }

    public String getKeycode() {
        return keycode;
    }

    public List<StoryData> getData() {
        return data;
    }

    public void setData(List<StoryData> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // Codes 3, 4, 6 and 7 share STORY_HOME_STORY_TWO. Any code outside 1 to 7, such as 8, or 0
        // from an absent type, falls to STORY_HOME_CUSTOM.
        switch (type) {
            case 1:
                return StoryCommon.STORY_HOME_BANNER;
            case 2:
                return StoryCommon.STORY_HOME_CLASSIFY;
            case 3:
            case 4:
            case 6:
            case 7:
                return StoryCommon.STORY_HOME_STORY_TWO;
            case 5:
                return StoryCommon.STORY_HOME_TOPIC;
            default:
                return StoryCommon.STORY_HOME_CUSTOM;
        }
    }
}
