/*
 * Lists the stories of one series so the user can tick several and download them together. The
 * series id arrives as the "seriesId" extra, the presenter fetches the series, and
 * resultStorySeriesInfo replaces the list and marks what the local database already holds. Each
 * story's check mark drives everything: 0 unticked, 1 ticked, 2 already downloaded. Item taps
 * toggle 0 and 1, the header checkbox sets every non-2 item, and the download button sends all
 * items marked 1.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.adapter.SeriesStoryDownMoreAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivitySeriesDownMoreBinding;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.mvp.StorySeriesPresenter;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = StorySeriesPresenter.class)
public class SeriesDownMoreActivity extends StoryBaseActivity<StoryActivitySeriesDownMoreBinding> {

    @PresenterVariable
    private StorySeriesPresenter mPresenter;

    String seriesId;

    SeriesStoryDownMoreAdapter adapter;

    /**
     * Selection state lives in each item's check mark rather than in a separate set.
     */
    List<StoryData> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        seriesId = getIntent().getStringExtra("seriesId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new SeriesStoryDownMoreAdapter(activity, list);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick((view) -> onBackPressed());
        mBinding.titleView.setRightClick((view) -> {
            startActivity(new Intent(activity, DownloadingActivity.class));
        });

        mBinding.checkbox.setOnClickListener((view) -> {
            CheckBox checkBox = (CheckBox) view;
            allSelectStory(checkBox.isChecked() ? 1 : 0);
        });

        mBinding.downBtn.setOnClickListener((view) -> {
            allDownLoad();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData data = (StoryData) adapter.getItem(position);
            // Items marked 2 match neither branch, so tapping an already downloaded story does
            // nothing.
            if (data.getCheckMark() == 0){
                selectStory(data.getDataId());
            }else if (data.getCheckMark() == 1){
                unSelectStory(data.getDataId());
            }
        });
    }

    private void doSeriesStoryList(String seriesId) {
        mPresenter.storySeriesInfoRequest(seriesId);
    }

    private void initData() {
        doSeriesStoryList(seriesId);
    }

    @Override
    public void resultStorySeriesInfo(SeriesStoryData data) {
        // A reply replaces the whole list, dropping earlier ticks; initValue then reapplies the
        // downloaded marks.
        list.clear();
        list.addAll(data.getStoryList());
        initValue();
    }

    private void initValue() {
        // Downloaded stories are indexed by data id so each item needs one lookup; a match sets
        // mark 2, which the item click and select-all both leave alone. A null query result marks
        // nothing.
        List<StoryData> downloadedList = StoryDbUtil.getInstance().queryDownStoryBySeriesId(seriesId);
        Map<String, StoryData> downloadedMap = new HashMap<>();
        if (downloadedList != null) {
            for (StoryData data : downloadedList) {
                downloadedMap.put(data.getDataId(), data);
            }
            for (StoryData data : list) {
                if (downloadedMap.get(data.getDataId()) != null) {
                    data.setCheckMark(2);
                }
            }
        }
        // The bottom bar with checkbox and download button appears only once data has arrived.
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void selectStory(String dataId ){
        // The loop doesn't stop at the match because it also scans for any 0 mark; items marked 2
        // count as done, so with marks 2, 0, 1, ticking the 0 item checks the header box.
        boolean isAllSelect = true;
        for (StoryData data : list){
            if (dataId.equals(data.getDataId())){
                data.setCheckMark(1);
            }
            if (data.getCheckMark() == 0){
                isAllSelect = false;
            }
        }
        adapter.notifyDataSetChanged();
        mBinding.checkbox.setChecked(isAllSelect);
    }

    private void unSelectStory(String dataId ){
        // Removing a tick always clears the header box, so the loop can stop at the first matching
        // id.
        for (StoryData data : list){
            if (dataId.equals(data.getDataId())){
                data.setCheckMark(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        mBinding.checkbox.setChecked(false);
    }

    /**
     * isSelect is 1 or 0 from the header checkbox; downloaded items keep mark 2 either way.
     */
    private void allSelectStory(int isSelect){
        for (StoryData data : list){
            if (data.getCheckMark() != 2){
                data.setCheckMark(isSelect);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void allDownLoad(){
        // An empty list and an empty selection each show their own message and start nothing.
        if (list.size() == 0){
            showToastMsg("没有音频资源可下载");
            return;
        }
        ArrayList<StoryData> downList = new ArrayList<>();
        for (StoryData data : list){
            if (data.getCheckMark() == 1){
                downList.add(data);
            }
        }
        if (downList.size() > 0){
            // Same rule as single downloads: at once on Wi-Fi or with the stored switch on,
            // otherwise after the dialog.
            boolean isFree = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
            if (NetworkUtils.isWifi(activity) || isFree) {
                StoryUtil.addListDownload(activity, downList);
            } else {
                showPlayNetworkDownloadDialog(downList);
            }
        }else {
            showToastMsg("请选择需要下载音频资源");
        }
    }

    private void initEmptyView(int imageId) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(imageId);
        // The empty view's click repeats the series request for the same id.
        emptyView.setOnEmptyClickListener(() -> doSeriesStoryList(seriesId));
        adapter.setEmptyView(emptyView);
    }

    private void showPlayNetworkDownloadDialog(ArrayList<StoryData> storys){
        NetworkDialog dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_download_text));
        dialog.show(getSupportFragmentManager(), "story_play_network_download");
        // Both buttons download the chosen stories; only cancel also saves the download switch as
        // true.
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addListDownload(activity, storys);
            }

            @Override
            public void onDoneCallback(View view) {
                StoryUtil.addListDownload(activity, storys);
            }
        });
    }

}
