/*
 * Carries two sections in one header row of fixed view type 21; both start null and are set
 * separately, so either can still be null when read.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 听故事头部: 广告栏目和图标栏目
 */
public class StoryHomeHeadEntity implements MultiItemEntity {
    StoryHomeData bannner;
    StoryHomeData logo;

    public StoryHomeData getBannner() {
        return bannner;
    }

    public void setBannner(StoryHomeData bannner) {
        this.bannner = bannner;
    }

    public StoryHomeData getLogo() {
        return logo;
    }

    public void setLogo(StoryHomeData logo) {
        this.logo = logo;
    }

    @Override
    public int getItemType() {
        return 21;
    }
}
