/*
 * Lists the stories still in the download table and lets the user pause, resume or delete them one
 * at a time or all at once. The list is loaded from StoryDownDbUtil at creation and after a
 * delete-all. Otherwise a receiver keeps it current in memory by mapping download broadcasts,
 * keyed by the "taskId" extra, onto the matching row's downloadFlag and progress. The flag values
 * used are 1 after a start, 2 while progress arrives, 4 after a stop and 5 after an error; a
 * success broadcast removes the row. The title shows the current row count.
 */
package cn.dortanor.module.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.story.adapter.DownloadingAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityDownloadIngBinding;
import cn.dortanor.module.story.db.StoryDownDbUtil;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadingActivity extends StoryBaseActivity<StoryActivityDownloadIngBinding> {
    DownloadingAdapter adapter;
    /**
     * Shared with DownloadingAdapter by reference, so every change is made in place and followed
     * by notifyDataSetChanged.
     */
    List<StoryData> list = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the activity, and used only to delay the
     * reload after deleting everything.
     */
    Handler mHandler = new Handler();

    public void onCreateActivity(Bundle savedInstanceState) {
        initView();

        initEvent();

        initData();

        regReceive();
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new DownloadingAdapter(activity, list);
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        //全部删除
        mBinding.delBtn.setOnClickListener(v -> {
            if(list.size() == 0) {
               showToastMsg("没有可删除任务!");
               return;
            }
            // A null item with isAll set to true marks the delete-all case in the dialog.
            showDelStoreDialog(null, true);
        });

        //全部开始、全部暂停
        mBinding.stopBtn.setOnClickListener(v -> startBtn(mBinding.stopTv));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StoryData item = (StoryData) adapter.getItem(position);
            int id = view.getId();
            if(id == R.id.del_btn) {
                if(item != null) {
                    showDelStoreDialog(item, false);
                }
            } else if(id == R.id.down_btn) {
                if(item != null) {
                    int downloadFlag = item.getDownloadFlag();
                    // Flags 1 and 2 mean started or in progress, so a tap pauses the task; 4 and 5
                    // mean stopped or failed, so a tap resumes it. Any other value does nothing.
                    if(downloadFlag == 1 || downloadFlag == 2 ) {
                        StoryUtil.stopDownload(activity, item);
                    } else if(downloadFlag == 4 || downloadFlag == 5 ) {
                        StoryUtil.startDownload(activity, item);
                    }
                }
            }
        });
    }

    private void initData() {
        list.clear();
        list.addAll(StoryDownDbUtil.getInstance().queryAllStroy());
        adapter.notifyDataSetChanged();

        mBinding.titleView.setTitleText("下载中(" + list.size() + ")");
    }

    private void startBtn(TextView stopTv) {
        if(list.size() == 0) {
            showToastMsg("没有下载任务!");
            return;
        }
        // The button label holds the state: showing "全部开始" means start all, and any other text
        // pauses all.
        String btnStr = stopTv.getText().toString().trim();
        if("全部开始".equals(btnStr)) {
            boolean storeDownloadSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
            // Starting goes ahead on Wi-Fi, or once mobile downloads have been allowed; otherwise
            // the label stays unchanged until the user confirms the data-usage dialog.
            if (NetworkUtils.isWifi(activity) || storeDownloadSwitch) {
                stopTv.setText("全部暂停");
                allStartDownload();
            } else {
                //非wifi环境下显示流量下载提示
                showPlayNetworkDownloadDialog();
            }
        } else {
            stopTv.setText("全部开始");
            allStopDownload();
        }
    }

    private void allStartDownload() {
        StoryUtil.allStartDownload(activity);
    }

    private void allStopDownload() {
        StoryUtil.allStopDownload(activity);
    }

    private void allDeleteDownload() {
        StoryUtil.allDeleteDownload(activity);
        // The list is reloaded from the table half a second later rather than right away, so the
        // old rows stay visible until then.
        mHandler.postDelayed(() -> initData(), 500);
    }

    /**
     * 更新下载状态
     */
    private void updateStoryState(String dataId, int state) {
        // Linear search by dataId: the first match is updated and the loop stops, and an unknown
        // id changes nothing.
        for(StoryData data :list) {
            if(data.getDataId().equals(dataId)) {
                data.setDownloadFlag(state);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新下载状态和进度
     */
    private void updateStoryDownState(String dataId, int progress) {
        // A progress event also forces the flag to 2, whatever it was. For example, task "x" with
        // progress 40 ends up with flag 2 and progress 40 even if no start broadcast was handled.
        for(StoryData data :list) {
            if(data.getDataId().equals(dataId)) {
                data.setDownloadFlag(2);
                data.setProgress(progress);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 删除下载任务
     */
    private void removeStory(String dataId) {
        // Removes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<StoryData> iterator = list.iterator();
        while(iterator.hasNext()) {
            StoryData next = iterator.next();
            if(next.getDataId().equals(dataId)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The title count is refreshed even when no row matched.
        mBinding.titleView.setTitleText("下载中(" + list.size() + ")");
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every handled action reads the task id from the same extra, and progress defaults to
            // 0 when absent.
            String taskId = intent.getStringExtra("taskId");
            if(DownloadCommon.Receiver.SUCCESS.equals(action)) {
                removeStory(taskId);
                showToastMsg("下载完成");
            } else if(DownloadCommon.Receiver.START_DOWN.equals(action)) {
                updateStoryState(taskId, 1);
            }else if(DownloadCommon.Receiver.STOP_DOWN.equals(action)) {
                updateStoryState(taskId, 4);
            }else if(DownloadCommon.Receiver.ERROR.equals(action)) {
                updateStoryState(taskId, 5);
            }else if(DownloadCommon.Receiver.PROGRESS.equals(action)) {
                int progress = intent.getIntExtra("progress", 0);
                Log.e(TAG, "onReceive: " + taskId + " : " + progress );
                updateStoryDownState(taskId, progress);
            }
        }
    };

    private void regReceive(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.START_DOWN);
        filter.addAction(DownloadCommon.Receiver.STOP_DOWN);
        filter.addAction(DownloadCommon.Receiver.ERROR);
        filter.addAction(DownloadCommon.Receiver.PROGRESS);
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    private void unregReceive(){
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    /**
     * 显示删除dialog
     */
    private void showDelStoreDialog(StoryData data, boolean isAll) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(isAll ? "确定删除所有音频下载任务吗?" : "确定删除此音频下载任务吗?");
        dialog.setOnClickListener(v -> {
            if(isAll) {
                allDeleteDownload();
            } else {
                // A single delete asks StoryUtil to delete the task, then drops the row locally
                // without reloading the table.
                StoryUtil.deleteDownload(activity, data);
                removeStory(data.getDataId());
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_del_dialog");
    }

    private void showPlayNetworkDownloadDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("点击下载将开启2G/3G/4G下载功能, 请参考您的流量套餐情况设置.");
        dialog.setLeftText("取消");
        dialog.setRightText("确定下载");
        dialog.setOnClickListener(v -> {
            //是否设置开启2G/3G/4G下载
            SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
            mBinding.stopTv.setText("全部暂停");
            allStartDownload();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_network_dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regReceive in onCreateActivity, so broadcasts stop reaching this list after
        // the activity is destroyed.
        unregReceive();
    }
}
