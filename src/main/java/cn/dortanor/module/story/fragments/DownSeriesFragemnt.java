/*
 * Shows the downloaded series list from StoryDbUtil in a RecyclerView, with delete buttons and
 * marks enabled. Tapping a series opens DownSeriesActivity for it and clears its new-download
 * mark. The delete button asks for confirmation before removing the series' downloads. The list is
 * reloaded after a delete, when a download-success broadcast arrives, and when the activity
 * returns RESULT_OK. entityList is the adapter's backing list and is refilled in place by
 * initData.
 */
package cn.dortanor.module.story.fragments;

import android.app.Activity;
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
import cn.dortanor.module.story.DownSeriesActivity;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryFragmentDownloadHomeBinding;
import cn.dortanor.module.story.db.StoryDbUtil;

import java.util.ArrayList;
import java.util.List;

public class DownSeriesFragemnt extends BaseBingingFragment<StoryFragmentDownloadHomeBinding> {

    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    StoryAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled rather
     * than replaced.
     */
    List<StoryData> entityList = new ArrayList<>();

    public static DownSeriesFragemnt newInstance() {
        return new DownSeriesFragemnt();
    }

    /**
     * The request code used when opening DownSeriesActivity; onActivityResult reloads only for
     * this code.
     */
    private final int REQUEST_CODE_DOWNLOAD = 101;

    @Override
    protected void init(Bundle savedInstanceState) {

        // initView must run first because initEvent and initData both use the adapter it creates;
        // the receiver is registered last.
        initView();
        initEvent();
        initData();
        registerReceiver();
    }

    private void initView() {
        recyclerView = mBinding.recyclerView;
        refresh = mBinding.storyColletRefresh;
        // Pull-to-refresh is turned off; the list reloads only through initData.
        refresh.setEnabled(false);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        adapter = new StoryAdapter(getActivity(), entityList);
        // This must follow the adapter's creation because it sets the empty view on the adapter.
        initEmptyView(R.mipmap.story_no_download);
        adapter.setShowDel(true);
        adapter.setShowMark(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The database list replaces the current contents, then the adapter is told to redraw
        // everything.
        entityList.clear();
        List<StoryData> list = StoryDbUtil.getInstance().queryDownSeriesList();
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
            // Only taps on the delete button act; other child views fall through.
            if (view.getId() == R.id.del_btn && entity != null) {
                showDelStoreDialog(entity.getDataId());
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            	StoryData entity = (StoryData) adapter.getItem(position);
            if (entity != null) {
                Intent intent = new Intent(getActivity(), DownSeriesActivity.class);
                intent.putExtra("series", entity);
                // The series' mark is cleared in the database by its data id right after the
                // activity is launched.
                startActivityForResult(intent, REQUEST_CODE_DOWNLOAD);
                StoryDbUtil.getInstance().updateNewDownStoryMarkBySeriesId(entity.getDataId());
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void showDelStoreDialog(String seriesId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除此系列及所有音频吗?");
        dialog.setOnClickListener(v -> {
            	// Deletion runs only on the dialog's confirm click, and the list is reloaded from
            	// the database afterwards.
            	StoryDbUtil.getInstance().deleteDownloadStoryBySeriesId(seriesId);
            initData();
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "show_del_dialog");
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any download-success broadcast reloads the whole series list from the database.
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
        // Registered in init and unregistered in onDestroyView, so the receiver lives as long as
        // the view.
        BroadcastUtils.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the list as it is.
        if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastUtils.unregisterReceiver(getActivity(), receiver);
    }

}
