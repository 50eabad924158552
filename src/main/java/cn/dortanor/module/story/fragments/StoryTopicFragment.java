/*
 * Shows one series' stories, passed in through fragment arguments, with play-all, download-all,
 * order-reversal and favourite controls. newInstance packs the series id, collected state and
 * SeriesStoryData into arguments; init reads them, then builds the list and sets the favourite
 * button. Favourite taps go to StoryCollectPresenter, and its answer comes back through
 * resultStoryCollect, which updates collected and the button. Playback and bulk download receive
 * copies of list in its current, possibly reversed, order. A download-success broadcast flags the
 * matching row.
 */
package cn.dortanor.module.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryFragmentSeriesStorysBinding;
import cn.dortanor.module.story.mvp.IStoryCollectView;
import cn.dortanor.module.story.mvp.StoryCollectPresenter;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 作品列表
 */
@CreatePresenter(presenter = StoryCollectPresenter.class)
public class StoryTopicFragment extends BaseBingingFragment<StoryFragmentSeriesStorysBinding> implements IStoryCollectView{

    /**
     * Backs the adapter and is reversed in place by the order toggle, so adapter positions,
     * playback order and download order all follow the displayed order.
     */
    public List<StoryData> list = new ArrayList<StoryData>();
    private StoryAdapter adapter;
    private StoryFragmentSeriesStorysBinding mBinding;
    /**
     * Not assigned in this class; the annotations mark it for the MVP framework.
     */
    @PresenterVariable
    StoryCollectPresenter presenter;
    private String seriesId = null;
    private SeriesStoryData storyInfoData = null;
    /**
     * 0 means not collected; initData treats any other value as collected, and resultStoryCollect
     * stores only 0 or 1.
     */
    private int collected;

    /**
     * Arguments hold the series id, the initial collected flag and the serialised series data,
     * read back under the same keys in init.
     */
    public static StoryTopicFragment newInstance(String id, int collected, SeriesStoryData datas){
        StoryTopicFragment fragment = new StoryTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("collected", collected);
        bundle.putSerializable("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = StoryFragmentSeriesStorysBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        registerReciver();

        Bundle bundle = getArguments();
        // Arguments are required: a fragment created without newInstance gets a null bundle here,
        // and initData dereferences storyInfoData without a null check.
        seriesId = bundle.getString("id");
        collected = bundle.getInt("collected", 0);
        storyInfoData = (SeriesStoryData) bundle.getSerializable( "datas" );

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new StoryAdapter(getActivity(), list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), DividerItemDecoration.VERTICAL));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // Example: collected 0 shows the empty favourite icon with "收藏"; 1 or any other value
        // shows the filled icon with "已收藏".
        if(collected == 0){
            mBinding.favorImage.setImageResource(R.mipmap.story_list_favor_icon);
            mBinding.favorTv.setText("收藏");
        }else{
            mBinding.favorImage.setImageResource(R.mipmap.story_list_favored_icon);
            mBinding.favorTv.setText("已收藏");
        }

        // Cleared before refilling so repeated calls do not duplicate stories; an empty or null
        // story list hides the recycler.
        list.clear();
        if(storyInfoData.getStoryList() != null && storyInfoData.getStoryList().size() > 0) {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            list.addAll(storyInfoData.getStoryList());
            adapter.notifyDataSetChanged();
        }else{
            mBinding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void initEvent(){
        mBinding.playAll.setOnClickListener(v -> {
            if(list.size() > 0) {
                initStoryQueue(null);
            }
        });

        mBinding.downloadBtn.setOnClickListener(v -> {
            if(list.size() > 0) {
                initDownload();
            }
        });

        mBinding.favorLayout.setOnClickListener(v -> {
            // The presenter gets 1 when the series is not yet collected and 2 when it is; the
            // local state changes only when resultStoryCollect arrives.
            int collected = 1;
            if(this.collected == 0){
                collected = 1;
            }else{
                collected = 2;
            }
            presenter.storyCollectRequest(collected, 2, seriesId);
        });

        mBinding.ascLayout.setOnClickListener(v -> {
            // The label text holds the current order: each tap flips it between "正序" and "倒序" and
            // reverses list, so two taps restore the original order.
            if(mBinding.ascTv.getText().toString().trim().equals("正序")){
                mBinding.ascTv.setText("倒序");
                mBinding.ascImage.setImageResource(R.mipmap.story_list_desc_icon);
            }else{
                mBinding.ascTv.setText("正序");
                mBinding.ascImage.setImageResource(R.mipmap.story_list_asc_icon);
            }
            Collections.reverse(list);
            adapter.notifyDataSetChanged();
        });

        adapter.setOnItemClickListener((adapter1, view, i) -> {
            StoryData bean = (StoryData) adapter1.getItem(i);
            if(bean != null){
                initStoryQueue(bean);
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            // Unlike row clicks, the item is not null-checked here before its download flag is
            // read.
            StoryData data = (StoryData) adapter1.getItem(i);
            if(view.getId() == R.id.down_btn){
                if(data.getDownloadFlag() == 0){
                    boolean isDialog = SharePrefUtil.getInstance().getStoreDownloadSwitch(getActivity());
                    if(NetworkUtils.isWifi(getActivity()) || isDialog){
                        StoryUtil.addDownload(getActivity(), data);
                    } else {
                        showPlayNetworkDownloadDialog(data);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row whenever the fragment resumes; the adapter is null only before init
        // has run.
        if(adapter != null)   adapter.notifyDataSetChanged();
    }

    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        // Registered on the activity, and onDestroyView unregisters it from the same activity.
        BroadcastUtils.registerReceiver(getActivity(), receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(DownloadCommon.Receiver.SUCCESS)){
                String taskId = intent.getStringExtra("taskId");
                // Stops at the first story whose data id equals taskId; a match at index 2 sets
                // that story's flag to 1 and redraws only row 2.
                for (int i = 0 ; i < list.size() ; i++){
                    StoryData bean = list.get(i);
                    if(taskId.equals(bean.getDataId())) {
                        bean.setDownloadFlag(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastUtils.unregisterReceiver(getActivity(), receiver);
    }

    private void showPlayNetworkDownloadDialog(StoryData data){
        NetworkDialog dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_play_text));
        dialog.show(getFragmentManager(), "story_play_network_download");
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addDownload(getActivity(), data);
            }

            @Override
            public void onDoneCallback(View view) {
                StoryUtil.addDownload(getActivity(), data);
            }
        });
    }

    /**
     * Copies list so the player's queue is not reordered by a later order toggle. With a null
     * story the first displayed item starts playback, which relies on callers having checked that
     * the list is non-empty.
     */
    private void initStoryQueue(StoryData story){
        List<StoryData> storyList = new ArrayList<>();
        for (int j = 0 ; j < list.size() ; j ++){
            StoryData storyData = list.get(j);
            storyList.add(storyData);
        }

        StoryData startStory = null;
        if(story == null){
            startStory = storyList.get(0);
        }else{
            startStory = story;
        }

        StoryUtil.playStroy(getActivity(), storyList, startStory);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies every story in display order and queues them all; each later success broadcast flags
     * its own row.
     */
    private void initDownload(){
        ArrayList<StoryData> downloadList = new ArrayList<>();
        for (int i = 0 ; i < list.size() ; i ++){
            StoryData storyData = list.get(i);
            downloadList.add(storyData);
        }

        StoryUtil.addListDownload(getActivity(), downloadList);
    }

    @Override
    public void resultStoryCollectList(boolean refresh, List<StoryData> list) {

    }

    /**
     * 1 marks the series collected; any other value marks it not collected. msg is not used.
     */
    @Override
    public void resultStoryCollect(int collect, String msg) {
        if(collect == 1){
            collected = 1;
            mBinding.favorImage.setImageResource(R.mipmap.story_list_favored_icon);
            mBinding.favorTv.setText("已收藏");
        }else{
            collected = 0;
            mBinding.favorImage.setImageResource(R.mipmap.story_list_favor_icon);
            mBinding.favorTv.setText("收藏");
        }
    }
}
