/*
 * Read-only journal entry with id, name and a publish time held as a long.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 胎教日记
 */
public class StoryJournal extends BaseBean {
    private String id;
    private String name;
    private long pubdate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPubdate() {
        return pubdate;
    }
}
