/*
 * Shows a paged list of the latest stories, with pull-to-refresh and load-more. Each request sends
 * refId, the seqId of the last story received, or 0 when starting over. Each page goes into two
 * lists: entityList feeds the adapter and holds every item, tagged 1 for a single story and 0 for
 * anything else, while list holds only the single stories and is passed on for playback. A
 * receiver registered in bindController and unregistered in onDestroy marks a story as downloaded
 * when a download succeeds. setListener uses the adapter that setDatas creates, so setDatas must
 * run first.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.AllStoryAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.AllStoryEntity;
import cn.dortanor.ybt.ui.story.network.YBT_GetLatestStoryListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetLatestStoryListResult;
import cn.dortanor.ybt.ui.story.service.DownloadCommon;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LatestStoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener{

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreh_layout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Lets onSuccessResult recognise the reply to the latest-story request.
     */
    private final int CALLID_LATEST_STORY_LIST = 0;
    /**
     * Paging cursor: if a page ends with seqId 120, the next load-more request sends "120";
     * onRefresh resets it to 0 to fetch the first page again.
     */
    private int refId = 0;
    /**
     * Data source of the adapter, one entry per row.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();
    /**
     * Only type-1 stories, kept separately so playback gets a list without series.
     */
    List<AllStory> list = new ArrayList<>();
    AllStoryAdapter adapter;
    /**
     * Tells initAdapterData whether to replace the rows (refresh) or append to them (load more).
     */
    boolean isRefresh = false;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_latest_story);
    }

    @Override
    public void bindController() {
        registerReceiver();
    }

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
            public void onClick(View v) {
                Intent intent = new Intent(activity, StorySearchActivity.class);
                startActivity(intent);
            }
        });

        // A tap on a type-0 row opens the series page with the story's dataId; a tap on a type-1
        // row starts playback of that story within the list of single stories.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AllStoryEntity entity = (AllStoryEntity) baseQuickAdapter.getItem(position);
                if (entity != null) {
                    // type 0 is a series, anything else a single story
                    if (entity.getItemType() == 0) {
                        Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                        intent.putExtra("id", entity.getStory().getDataId());
                        startActivity(intent);
                        return;
                    } else {
                        AllStory story = entity.getStory();
                        StoryUtil.playStroy(activity, list, story);
                    }
                }

            }
        });
        // Only the download button is handled; any nonzero downloadFlag ignores the tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AllStoryEntity allStoryEntity = (AllStoryEntity) baseQuickAdapter.getItem(position);
                AllStory story = allStoryEntity.getStory();
                int id = view.getId();
                if (id == R.id.down_btn) {
                    if(story.getDownloadFlag() != 0){
                        return;
                    }
                    // On a non-Wi-Fi network with mobile downloading switched off, the user is
                    // asked first; otherwise the download starts at once.
                    boolean isMobileDownload = SharePrefUtil.getStoreDownloadSwitch(activity);
                    if (!NetworkProber.isWifi(activity) && !isMobileDownload){
                        showPlayNetworkDownloadDialog(story);
                    }else{
                        StoryUtil.addDownload(activity, story);
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        initData();
    }

    @Override
    public void setDatas() {
        refreshLayout.setOnRefreshListener(this);
//        设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602,R.color.rl_9cd530,R.color.rl_30d5b0,R.color.rl_5babe7);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Draws a vertical divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new AllStoryAdapter(activity, entityList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
    }

    /**
     * The adapter shows this view when it has no rows; it is set only after a failure with nothing
     * loaded, and tapping it restarts from the first page.
     */
    private void initEmptyView(int drawAbleId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(this);
        itemEmptyView.initData(drawAbleId);
        itemEmptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing isRefresh makes the next page append to the rows already shown, continuing from
        // the current refId.
        isRefresh = false;
        doGetLatestStoryList();
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    private void initData() {
        doGetLatestStoryList();
    }

    private void doGetLatestStoryList() {
        YBT_GetLatestStoryListRequest request = new YBT_GetLatestStoryListRequest(CALLID_LATEST_STORY_LIST, String.valueOf(refId));
        SendRequets(request, "post", false);
    }
    /**
     * Only a resultCode of 1 changes anything; other codes leave the list and paging state as they
     * are.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_LATEST_STORY_LIST) {
            YBT_GetLatestStoryListResult latestStoryListResult = (YBT_GetLatestStoryListResult) result;
            if (latestStoryListResult.datas.resultCode == 1) {
                if(latestStoryListResult.datas.getData() != null && latestStoryListResult.datas.getData().size() > 0){
                    // The cursor advances to the seqId of the last item in this page before the
                    // rows are added.
                    refId = latestStoryListResult.datas.getData().get( latestStoryListResult.datas.getData().size() - 1).getSeqId();
                    initAdapterData(latestStoryListResult.datas.getData());
                }else{
                    // An empty page means there is nothing more to load, so the load-more footer
                    // is switched off.
                    adapter.setEnableLoadMore(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // When some stories are already shown, a failure keeps them and shows no error image.
        if(list.size() == 0){
            initEmptyView(R.mipmap.ic_network_error_image);
        }
    }

    @Override
    public void onStartResult(int requestCode, Object result) {
        super.onStartResult(requestCode, result);
        // The blocking dialog appears only for the first load; later loads rely on the refresh
        // spinner or the load-more footer.
        if(list.size() == 0){
            showLoadDialog("加载中...");
        }
    }

    @Override
    public void onStopResult(int requestCode, Object result) {
        super.onStopResult(requestCode, result);
        // Every request end clears the dialog, the load-more footer and the refresh spinner,
        // whichever of them started the request.
        DismissLoadDialog();
        adapter.loadMoreComplete();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Old rows stay visible until the new first page arrives, because the lists are cleared in
        // initAdapterData and not here.
        refId = 0;
        isRefresh = true;
        doGetLatestStoryList();
    }

    /**
     * Sorts each story by type: a page [A of type 1, B of type 2] adds rows (1, A) and (0, B) to
     * entityList and only A to list.
     */
    private void initAdapterData(List<AllStory> allStories) {
        if(isRefresh){
            list.clear();
            entityList.clear();
        }
        for(AllStory allStory : allStories){
            if(1 == allStory.getType()){
                list.add(allStory);
                AllStoryEntity allStoryEntity = new AllStoryEntity(1, allStory);
                entityList.add(allStoryEntity);
            } else {
                AllStoryEntity allStoryEntity = new AllStoryEntity(0, allStory);
                entityList.add(allStoryEntity);
            }
        }
        if(allStories.size() > 0){
            adapter.setEnableLoadMore(true);
        }else{
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadCommon.Receiver.SUCCESS);
        // Listens only for download-success broadcasts; onDestroy unregisters the same receiver
        // object.
        registerReceiver(receiver, intentFilter);
    }

    private void unRegReceiver(){
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegReceiver();
    }

    /**
     * Download prompt for mobile networks. The close button only dismisses it; one button saves
     * the mobile-download switch as on and downloads, so later taps skip this prompt; the other
     * downloads this story only.
     */
    private void showPlayNetworkDownloadDialog( final AllStory allStory){
        final  GllStoreDownloadDialog dialog=new GllStoreDownloadDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE);
        window.setWindowManager(manager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.close_btn) {
                } else if (id == R.id.normal_dialog_cancel) {
                    SharePrefUtil.saveStoreDownloadSwitch(activity, true);
                    StoryUtil.addDownload(activity, allStory);
                } else if (id == R.id.normal_dialog_done) {
                    StoryUtil.addDownload(activity, allStory);
                }
                dialog.dismiss();
            }
        });
    }



    /**
     * Matches the broadcast's taskId against the dataId of type-1 rows, sets downloadFlag to 1 on
     * the first match, and redraws only that row; a taskId with no match changes nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) {
                String taskId = intent.getStringExtra("taskId");

                for (int i = 0; i < entityList.size(); i++) {
                    AllStoryEntity allStoryEntity = (AllStoryEntity) entityList.get(i);
                    if (allStoryEntity != null){
                        AllStory allStory = allStoryEntity.getStory();
                        if (allStory.getType() == 1) {
                            if (taskId.equals(allStory.getDataId())) {
                                allStory.setDownloadFlag(1);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    };
}
