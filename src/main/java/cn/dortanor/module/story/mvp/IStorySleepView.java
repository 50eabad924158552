/*
 * View contract that receives the sleep-story data StoryCallSleepPresenter loads.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.StorySleepData;

public interface IStorySleepView extends IStoryView {
    void resultCallSleep(StorySleepData sleepData);
}
