/*
 * Lets the user choose story interests. On start it asks the presenter for the interest words and
 * shows them in a three-column grid. On commit it joins the ids of the selected words with commas
 * and sends that string to be saved. When the save succeeds it returns RESULT_OK with the
 * launching intent and closes; the remaining home-view callbacks do nothing here.
 */
package cn.dortanor.module.story;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.story.adapter.HobbiesSettingAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.module.story.databinding.StoryActivityHobbiesSettingBinding;
import cn.dortanor.module.story.mvp.IStoryHomeView;
import cn.dortanor.module.story.mvp.StoryHomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 故事兴趣爱好设置
 */
@CreatePresenter(presenter = StoryHomePresenter.class)
public class StoryHobbiesSettingActivity extends BaseBindingActivity<StoryActivityHobbiesSettingBinding> implements IStoryHomeView {

    //选中的兴趣id，逗号分隔
    private String wordids = null;

    private HobbiesSettingAdapter adapter;
    @PresenterVariable
    private StoryHomePresenter mPresenter;

    /**
     * The same list object is given to the adapter, and resultStoryHobbiesInfo refills it in place
     * rather than replacing it.
     */
    private List<StoryLikeWord> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adapter = new HobbiesSettingAdapter(list);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.commitBtn.setOnClickListener(v -> {
            initWords();
        });
    }

    private void initWords() {
        // Resetting first means every commit rebuilds the ids from the current selection only.
        wordids = null;
        if (list != null && list.size() > 0) {
            for (StoryLikeWord w : list) {
                // Only words whose selected value is 1 count; for example, selected ids 3 and 8
                // join into "3,8".
                if (w.getSelected() == 1) {
                    if (TextUtils.isEmpty(wordids)) {
                        wordids = w.getId();
                    } else {
                        wordids = wordids + "," + w.getId();
                    }
                }
            }
        }
        // When nothing is selected, the toast is shown and no save request is sent.
        if (TextUtils.isEmpty(wordids)) {
            showToastMsg("请选择兴趣爱好类型!");
            return;
        }
        mPresenter.storyLikeHomeSaveRequest(wordids);
    }

    private void initData() {
        mPresenter.storyLikeHomeSetRequest();
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void resultStoryLikeHome(List<StoryData> storyList) {

    }

    @Override
    public void resultStoryHobbiesInfo(List<StoryLikeWord> list) {
        // The incoming list replaces the old words completely before the grid is redrawn.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultStoryHobbiesSave(boolean success) {
        // A failed save shows nothing and keeps the screen open.
        if (success) {
            showToastMsg("设置成功!");
            // The caller gets its own intent back as the result data.
            setResult(RESULT_OK,getIntent());
            onBackPressed();
        }
    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultStoryHome(List<StoryHomeData> homeDataList) {
    }

    @Override
    public void resultStoryHot(List<StoryData> hotList) {

    }

    @Override
    public void resultStoryLatestMoreList(boolean isRefresh, List<StoryData> latestList) {

    }
}
