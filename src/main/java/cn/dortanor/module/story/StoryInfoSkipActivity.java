/*
 * Activity with no layout that serves as a jump point. onCreateActivity asks StoryInfoPresenter
 * for the story whose id is in the "stroyId" extra, and the presenter answers through
 * resultStorySignInfo or onErrorView. Both answers end with finish, so the activity never stays on
 * screen.
 */
package cn.dortanor.module.story;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.mvp.StoryInfoPresenter;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事单品跳转：按 stroyId 取故事，交给播放页后关闭自己；取不到时提示后也关闭
 */
@CreatePresenter(presenter = StoryInfoPresenter.class)
public class StoryInfoSkipActivity extends StoryBaseActivity<ViewBinding> {

    @PresenterVariable
    private StoryInfoPresenter presenter;

    @Override
    public View getLayoutView() {
        // 无界面
        return null;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        presenter.storyDetailRequest(getIntent().getStringExtra("stroyId"));
    }

    @Override
    public void resultStorySignInfo(StoryData storyData) {
        if (storyData != null) {
            // The player takes a list, so the single story is wrapped as a one-item playlist and
            // also passed as the one to start.
            List<StoryData> records = new ArrayList<>();
            records.add(storyData);
            StoryUtil.playStroy(this, records, storyData);
        }
        // This also runs when storyData is null, so an empty answer simply closes the screen.
        finish();
    }

    @Override
    public void onErrorView(int code, String msg) {
        // Code and message are not used here; the screen just closes.
        finish();
    }
}
