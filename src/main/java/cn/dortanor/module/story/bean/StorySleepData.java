/*
 * Pairs a list of journal entries with a list of stories. Neither list is initialized, so either
 * getter returns null until its setter runs, and each setter keeps the list it is passed.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class StorySleepData extends BaseBean {

    private List<StoryJournal> journalList; //胎教日记列表
    private List<StoryData> storyList;     //故事列表

    public List<StoryData> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryData> storyList) {
        this.storyList = storyList;
    }

    public List<StoryJournal> getJournalList() {
        return journalList;
    }

    public void setJournalList(List<StoryJournal> journalList) {
        this.journalList = journalList;
    }
}
