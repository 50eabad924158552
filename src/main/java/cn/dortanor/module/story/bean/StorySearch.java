/*
 * Splits search results into album entries and story entries, each list starting empty rather than
 * null. The getters return the stored lists themselves.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;

public class StorySearch extends BaseBean {
    private ArrayList<StoryData> seriesList = new ArrayList<>();
    private ArrayList<StoryData> storyList = new ArrayList<>();

    public ArrayList<StoryData> getSerialList() {
        return seriesList;
    }

    public ArrayList<StoryData> getStoryList() {
        return storyList;
    }
}
