/*
 * Shows one series' already-downloaded stories. The series arrives as a serializable "series"
 * extra; its header fields are filled in, and its downloaded stories are queried from StoryDbUtil
 * into entityList, which the StoryAdapter shows with delete buttons. Tapping a row plays the whole
 * list in its current order, starting at that story. The sort control reverses the list in place,
 * and a delete reloads the list from the database. The flag field records whether any downloaded
 * story remains, and onBackPressed reports RESULT_OK to the caller only once none does.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityDownSerirsBinding;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownSeriesActivity extends StoryBaseActivity<StoryActivityDownSerirsBinding> {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; a new list object would not reach the adapter.
     */
    List<StoryData> entityList=new ArrayList<>();
    StoryAdapter adapter;public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new StoryAdapter(activity, entityList);
        adapter.setShowDel(true);
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {

        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.moreBtn.setOnClickListener(v -> intentDownSeriesMore());

        mBinding.sortLayout.setOnClickListener(v -> sorting());

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StoryData item = (StoryData) adapter.getItem(position);
            int id = view.getId();
            if(id == R.id.del_btn && item != null) {
                showDelStoreDialog(item.getDataId());
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData item = (StoryData) adapter.getItem(position);
            if(item != null) {
                initPlayQueue(item);
            }
        });
    }

    StoryData series;
    private void initData() {
        // A missing extra closes the screen at once, and flag still holds its initial true, so no
        // result is set in that case.
        series = (StoryData) getIntent().getSerializableExtra("series");
        if(series == null) {
            onBackPressed();
            return;
        }

        mBinding.logoIv.setImageUrl(series.getImgurl(), 16.0F);
        mBinding.nameTv.setText(series.getName());
        mBinding.storyNumTv.setText(series.getStorynum());
        mBinding.sentenceTv.setText(series.getSentence());
        List<StoryData> downStoryBySeriesId = StoryDbUtil.getInstance().queryDownStoryBySeriesId(series.getDataId());
        mBinding.downNumTv.setText("已下载" + downStoryBySeriesId.size() + "个音频");
        entityList.clear();
        for(StoryData data : downStoryBySeriesId) {
            entityList.add(data);
        }

        // Recomputed on every reload, including after a delete. For example, deleting the only
        // remaining story gives size 0 and flag false, so the next back press returns RESULT_OK.
        if(entityList != null && entityList.size() > 0) {
            flag = true;
        } else {
            flag = false;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if(!flag) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    private boolean flag = true;//是否还有已下载的故事

    /**
     * 更多下载
     */
    private void intentDownSeriesMore() {
        Intent intent = new Intent(activity, SeriesDownMoreActivity.class);
        intent.putExtra("seriesId", series.getDataId());
        startActivity(intent);
    }

    /**
     * 排序
     */
    private void sorting() {
        // The label text is the only record of the current direction. With "正序" showing and the
        // list [A, B, C], a tap shows "倒序" and turns the list into [C, B, A]; the next tap
        // restores both.
        String sortContent = mBinding.sortTv.getText().toString().trim();
        if("正序".equals(sortContent)) {
            mBinding.sortTv.setText("倒序");
            mBinding.sortIv.setImageResource(R.mipmap.gll_story_sort_2);
        } else {
            mBinding.sortTv.setText("正序");
            mBinding.sortIv.setImageResource(R.mipmap.gll_story_sort_1);
        }
        Collections.reverse(entityList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化播放队列
     */
    private void initPlayQueue(StoryData curData) {
        // Copies entityList, so the queue passed to the player keeps its contents even when a
        // later reload clears entityList.
        List<StoryData> playDataList = new ArrayList<>();
        for(int i = 0;i < entityList.size();i ++) {
            playDataList.add(entityList.get(i));
        }

        StoryUtil.playStroy(activity, playDataList, curData);
    }

    /**
     * 显示删除dialog
     */
    private void showDelStoreDialog(String dataId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除此故事音频吗?");
        dialog.setOnClickListener(v -> {
            StoryDbUtil.getInstance().deleteDownloadStory(dataId);
            // Reloads from the database instead of removing the row locally, which also refreshes
            // the downloaded count and flag.
            initData();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_del_dialog");
    }
}
