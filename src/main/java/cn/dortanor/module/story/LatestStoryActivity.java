/*
 * Shows the newest stories as a paged list with pull-to-refresh and load-more. Fetching goes
 * through StoryHomePresenter, and pages come back through resultStoryLatestMoreList, which
 * replaces or extends the list before notifying the adapter. Tapping an item opens a series screen
 * or starts playback. Tapping its download button downloads at once on Wi-Fi or when the stored
 * download switch is on, otherwise after a network dialog. A receiver registered at creation and
 * removed in onDestroy marks an item downloaded when a success broadcast names its id.
 */
package cn.dortanor.module.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.mvp.IStoryHomeView;
import cn.dortanor.module.story.mvp.StoryHomePresenter;
import cn.dortanor.module.story.util.StoryUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = StoryHomePresenter.class)
public class LatestStoryActivity extends   BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener, IStoryHomeView {

    /**
     * Handed to StoryAdapter and afterwards only changed in place (clear, addAll, item setters),
     * each change followed by a notify call so the rows match it.
     */
    private List<StoryData> list = new ArrayList<>();

    @PresenterVariable
    private StoryHomePresenter mPresenter;

    private StoryAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run first because it creates the adapter that initEvent attaches listeners
        // to; initData then issues the first request.
        initView();
        initEvent();
        initData();
        registerReceiver();
    }

    private void initView(){
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new StoryAdapter(activity, list);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));

        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_main_activity_bg));
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent(){
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.titleView.setRightClick(view -> {
            gotoActivity(StorySearchActivity.class);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData dataResult = (StoryData) adapter.getItem(position);
            if (dataResult == null){
                return;
            }
            if (dataResult == null){
                return;
            }
            // A series item opens the series detail screen. Any other item is played, and the whole
            // list is passed along with the chosen item.
            if (dataResult.getItemType() == StoryCommon.STORY_TYPE_SERIES){
                Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                intent.putExtra("id", dataResult.getDataId());
                startActivity(intent);
            }else {
                StoryUtil.playStroy(activity, list, dataResult);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id check limits this to the download button. The receiver sets the flag to 1 on
            // success, and any non-zero flag makes the tap do nothing.
            StoryData data = this.adapter.getItem(position);
            if (view.getId() == R.id.down_btn){
                if (data.getDownloadFlag() == 0) {
                    boolean isFree = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
                    // Downloads start immediately on Wi-Fi or with the stored switch on; on any
                    // other connection the user is asked first.
                    if (NetworkUtils.isWifi(activity) || isFree) {
                        StoryUtil.addDownload(activity, data);
                    } else {
                        showPlayNetworkDownloadDialog(data);
                    }
                }
            }
        });
    }

    private void initData(){
        mBinding.titleView.setTitleText("最新故事");
        mBinding.titleView.setRightIcon(R.mipmap.title_search_icon);
        onRefresh();
    }

    /**
     * Its empty view's click reaches onEmptyClickListener and so re-runs onRefresh.
     */
    private void initEmptyView(int imageId) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(imageId);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages by cursor: the seq id of the last loaded item is sent so the presenter can fetch
        // what follows it. Reading list.get(size - 1) relies on the list holding at least one item
        // whenever the adapter asks for more.
        mPresenter.storyLatestMoreRequest(list.get(list.size() - 1).getSeqId());
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh sends an empty string instead of a seq id; whether the reply replaces the rows
        // is decided by the fresh flag the presenter passes back.
        mPresenter.storyLatestMoreRequest("");
    }

    @Override
    public void resultStoryLatestMoreList(boolean fresh, List<StoryData> listResult) {
        // With fresh true the old rows are dropped before adding; otherwise the page is appended.
        // A non-empty page completes load-more so the next scroll to the end can request again,
        // while an empty page (say 0 items after 40 shown) calls loadMoreEnd.
        if (fresh){
            list.clear();
        }
        list.addAll(listResult);
        adapter.notifyDataSetChanged();
        if (listResult.size() > 0){
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadState() {
        stopRefresh();
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * Reacts only to the download-success action. The taskId extra is compared with the data id of
     * items whose type is 1; the first match gets flag 1, only its row is redrawn, and the loop
     * stops.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)){
                String dataId = intent.getStringExtra("taskId");
                for (int i = 0; i < list.size(); i++){
                    StoryData data = list.get(i);
                    if (data != null && data.getType() == 1){
                        if (dataId.equals(data.getDataId())) {
                            data.setDownloadFlag(1);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    };

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }
    private void unRegReceiver(){
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegReceiver();
    }

    /**
     * Only the latest-list result is used on this screen; the other view callbacks have empty
     * bodies.
     */
    @Override
    public void resultStoryHome(List<StoryHomeData> listResult) {

    }

    @Override
    public void resultStoryHot(List<StoryData> listResult) {

    }

    @Override
    public void resultStoryHobbiesInfo(List<StoryLikeWord> listResult) {

    }

    @Override
    public void resultStoryHobbiesSave(boolean success) {

    }

    @Override
    public void resultStoryLikeHome(List<StoryData> listResult) {

    }

    /**
     * Both buttons start the download; only cancel also saves the download switch as true.
     */
    private void showPlayNetworkDownloadDialog(StoryData data){
        NetworkDialog dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_download_text));
        dialog.show(getSupportFragmentManager(), "story_play_network_download");
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addDownload(activity, data);
            }

            @Override
            public void onDoneCallback(View view) {
                StoryUtil.addDownload(activity, data);
            }
        });
    }
}
