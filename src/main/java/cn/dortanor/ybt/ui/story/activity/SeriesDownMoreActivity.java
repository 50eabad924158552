/*
 * Lists the stories of one series fetched from the server and lets the user tick stories to queue
 * for download. Each story's checkMark holds its state: 0 is unticked, 1 is ticked and 2 means it
 * is already in the local download records. initDatas reads seriesId, binds the adapter to the
 * shared list and sends the request. onSuccessResult appends the result, and initData then marks
 * stored stories 2 and shows the bottom bar. Item taps and the select-all box switch marks between
 * 0 and 1 and keep the box in step. The download button passes the ticked stories to
 * StoryUtil.addListDownload. A failure with nothing loaded shows an empty view, and tapping it
 * retries the request.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.SeriesStoryDownMoreAdapter;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesInfoResult;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesDownMoreActivity extends BaseActivity implements ItemEmptyView.OnEmptyClickListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.down_btn)
    Button downBtn;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Call id set on the request and compared in onSuccessResult to recognise this response.
     */
    private final int CALL_SERIES_STORY_LIST = 0;

    String seriesId;


    /**
     * Shared with the adapter, so changes show after notifyDataSetChanged.
     */
    List<AllStory> list = new ArrayList<>();

    SeriesStoryDownMoreAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_series_down_more);
    }

    @Override
    public void bindController() {

    }

    /**
     * Uses adapter, which is only created in initDatas, so initDatas has to run before this.
     */
    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DownloadingActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                AllStory story = (AllStory) adapter1.getItem(i);
                // A mark of 2 matches neither branch, so tapping a story that is already
                // downloaded changes nothing.
                if (story.getCheckMark() == 0) {
                    selectStory(story.getDataId());
                } else if (story.getCheckMark() == 1) {
                    unSelectStory(story.getDataId());
                }
            }
        });
    }


    @Override
    public void initDatas() {
        // Kept in a field so that retries from the empty view ask for the same series.
        seriesId = getIntent().getStringExtra("seriesId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new SeriesStoryDownMoreAdapter(activity, list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        doSeriesStoryList(seriesId);
    }

    @Override
    public void setDatas() {

    }

    @OnClick({R.id.checkbox, R.id.down_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                // A checked box ticks every selectable story with mark 1, and an unchecked box
                // clears them to 0.
                allSelectStory(((CheckBox) view).isChecked() ? 1 : 0);
                break;
            case R.id.down_btn:
                allDownLoad();
                break;
        }
    }

    private void doSeriesStoryList(String seriesId) {
        SendRequets(new YBT_GetStorySeriesInfoRequest(CALL_SERIES_STORY_LIST, seriesId), "post", false);

    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        int callId = resultBase.getCallid();
        if (callId == CALL_SERIES_STORY_LIST) {
            YBT_GetStorySeriesInfoResult result = (YBT_GetStorySeriesInfoResult) resultBase;
            // Only resultCode 1 counts as success, and the stories are appended to the list rather
            // than replacing it.
            if (result.datas.resultCode == 1) {
                list.addAll(result.datas.data.storyList);
                initData();
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);
        // The error image is shown only when nothing has loaded yet, so a failure never hides
        // stories already listed.
        if (list.size() == 0) {
            initEmptyView(R.mipmap.ic_network_error_image);
        }
    }

    @Override
    public void onStartResult(int taskId, Object paramObject) {
        super.onStartResult(taskId, paramObject);
        showLoadDialog("加载中...");
    }

    @Override
    public void onStopResult(int taskId, Object paramObject) {
        super.onStopResult(taskId, paramObject);
        DismissLoadDialog();
    }

    /**
     * Matches stories by dataId against the download records for this series, using a map so each
     * story needs one lookup. Example: records with ids a and c against a list a, b, c set a and c
     * to 2 and leave b as it was.
     */
    private void initData() {

        List<AllStory> existList = StoryDbUtil.getInstance().queryDownStoryBySeriesId(seriesId);
        Map<String, AllStory> existMap = new HashMap<>();
        if (existList != null) {
            for (AllStory story : existList) {
                existMap.put(story.getDataId(), story);
            }

            for (AllStory allStory : list) {
                if (existMap.get(allStory.getDataId()) != null) {
                    allStory.setCheckMark(2);
                }
            }
        }
        // Replaces any earlier network-error view with a plain one and reveals the bottom bar that
        // holds select-all and download.
        initEmptyView(0);
        bottomLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }

    /**
     * Ticks the story and, in the same pass, looks for any story still at 0; stories at 2 do not
     * count. Example: marks 2, 0, 1 with the middle one tapped become 2, 1, 1, so select-all
     * becomes checked.
     */
    private void selectStory(String dataId) {
        boolean isAll = true;
        for (AllStory allStory : list) {
            if (dataId.equals(allStory.getDataId())) {
                allStory.setCheckMark(1);
            }
            if (allStory.getCheckMark() == 0) {
                isAll = false;
            }
        }

        adapter.notifyDataSetChanged();
        if (isAll) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
    }

    /**
     * Stops at the first matching dataId and always clears select-all, since at least one story is
     * now unticked.
     */
    private void unSelectStory(String dataId) {
        for (AllStory allStory : list) {
            if (dataId.equals(allStory.getDataId())) {
                allStory.setCheckMark(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        checkbox.setChecked(false);
    }

    /**
     * Stories marked 2 are skipped, so select-all never unmarks or re-queues a downloaded story.
     */
    private void allSelectStory(int param) {

        for (AllStory allStory : list) {
            if (allStory.getCheckMark() != 2) {
                allStory.setCheckMark(param);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes on only stories with mark 1. An empty list and an empty selection each show their own
     * message and skip StoryUtil.
     */
    private void allDownLoad() {
        if (list.size() == 0) {
            alertCommonText("没有音频资源可下载");
            return;
        }
        ArrayList<AllStory> slist = new ArrayList<>();
        for (AllStory story : list) {
            if (story.getCheckMark() == 1) {
                slist.add(story);
            }
        }

        if (slist.size() > 0) {
            StoryUtil.addListDownload(activity, slist);
        } else {
            alertCommonText("请选择需要下载音频资源");
        }
    }


    /**
     * Builds a new empty view each time, which the adapter shows only while it has no items. The
     * argument is the image resource, and 0 is passed after a successful load.
     */
    private void initEmptyView(int empty) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(SeriesDownMoreActivity.this);
        itemEmptyView.initData(empty);
        itemEmptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void onEmptyClickListener() {
        // Repeats the same series request; on success the results are appended to list.
        doSeriesStoryList(seriesId);
    }
}
