/*
 * Shows the downloaded stories from StoryDbUtil in a RecyclerView, with delete buttons but no
 * marks. Tapping a story starts playback with the whole shown list as the queue. The delete button
 * asks for confirmation before removing that one story. The list reloads after a delete and on
 * each download-success broadcast. entityList is the adapter's backing list and is refilled in
 * place by initData.
 */
package cn.dortanor.module.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryFragmentDownloadHomeBinding;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.List;

public class DownStoryFragemnt extends BaseBingingFragment<StoryFragmentDownloadHomeBinding> {

    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    StoryAdapter adapter;
    /**
     * The adapter holds this same instance, so initData clears and refills it instead of assigning
     * a new list.
     */
    List<StoryData> entityList = new ArrayList<>();

    public static DownStoryFragemnt newInstance() {
        return new DownStoryFragemnt();
    }
    @Override
    protected void init(Bundle savedInstanceState) {

        // initView creates the adapter that initEvent and initData use, so it must run first.
        initView();
        initEvent();
        initData();
        registerReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses mActivity, the same context passed at registration, so the receiver is removed from
        // where it was added.
        BroadcastUtils.unregisterReceiver(mActivity, receiver);
    }

    private void initView() {

        recyclerView = mBinding.recyclerView;
        refresh = mBinding.storyColletRefresh;
        refresh.setEnabled(false);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        adapter = new StoryAdapter(getActivity(), entityList);
        initEmptyView(R.mipmap.story_no_download);
        // Only the delete button is enabled here; marks are not shown.
        adapter.setShowDel(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The current contents are replaced with the database list, then the adapter redraws.
        entityList.clear();
         List<StoryData> list = StoryDbUtil.getInstance().queryDownStoryList();
        entityList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initEmptyView(int mipmap) {
        ItemEmptyView view = new ItemEmptyView(getActivity());
        view.initData(mipmap);
        adapter.setEmptyView(view);
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            	StoryData entity = (StoryData) adapter.getItem(position);
            // Only taps on the delete button act, and only when the row has an item.
            if (view.getId() == R.id.del_btn && entity != null) {
                showDelStoreDialog(entity.getDataId());
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            	StoryData entity = (StoryData) adapter.getItem(position);
            if (entity != null) {
                // Tapping a row plays that story, using the whole shown list as the queue.
                initPlayQueue(entity);
            }
        });
    }

    /**
     * 播放音频
     */
    private void initPlayQueue(StoryData entity) {
        // Copying into a new list keeps the queue separate from entityList, which a later initData
        // clears and refills; the StoryData objects themselves are shared.
        List<StoryData> tiningQueues = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            tiningQueues.add(entityList.get(i));
        }
        // Hands the copied queue and the tapped story to StoryUtil.playStroy.
        StoryUtil.playStroy(getActivity(), tiningQueues, entity);
    }

    /**
     * 显示删除提示框
     */
    private void showDelStoreDialog(String id) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除此故事音频吗?");
        dialog.setOnClickListener(v -> {
            	// The story is removed by its data id only after confirmation, then the list is
            	// reloaded.
            	StoryDbUtil.getInstance().deleteDownloadStory(id);
            initData();
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "show_del_dialog");
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each download-success broadcast reloads the full story list from the database.
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) {
                initData();
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        // Paired with the unregister call in onDestroyView.
        BroadcastUtils.registerReceiver(mActivity ,receiver, filter);
    }

}
