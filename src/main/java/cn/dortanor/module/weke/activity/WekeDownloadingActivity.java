/*
 * Lists unfinished course downloads from WekeDownDbUtil and keeps their rows current from download
 * broadcasts while the screen is in front. Row buttons start, pause or delete one task through
 * WekeUtil, and the bottom buttons start, pause or delete all tasks. The receiver turns each
 * broadcast action into a download flag on the matching Course in list: 1 for started, 2 with a
 * percentage for progress, 4 for stopped and 5 for error. A success broadcast removes the course.
 * initData and removeCourse refresh the row count in the title.
 */
package cn.dortanor.module.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.WekeDownCommon;
import cn.dortanor.module.weke.adapter.WekeDownloadingAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.databinding.WekeActivityDownloadIngBinding;
import cn.dortanor.module.weke.db.WekeDownDbUtil;
import cn.dortanor.module.weke.util.WekeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WekeDownloadingActivity extends BaseBindingActivity<WekeActivityDownloadIngBinding> {

    WekeDownloadingAdapter adapter;
    /**
     * Shared with the adapter and changed in place by initData, the two update methods and
     * removeCourse, so every change must be followed by notifyDataSetChanged.
     */
    List<Course> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView creates the adapter before initEvent registers its click listeners on it.
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        adapter = new WekeDownloadingAdapter(activity, list);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);

    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        mBinding.delBtn.setOnClickListener(v -> {
            // With no rows there is nothing to confirm, so the dialog is not shown.
            if (list.size() == 0) {
                showToastMsg("没有可删除任务!");
                return;
            }
            // A null course with isDelete true selects the delete-all branch of the dialog.
            showDelStoreDialog(null, true);
        });

        mBinding.stopBtn.setOnClickListener(v -> {
            startBtn(mBinding.stopTv);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Course item = (Course) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.del_btn) {
                if (item != null) showDelStoreDialog(item, false);
            } else if (id == R.id.down_btn) {
                if (item != null) {
                    // The receiver below sets flag 1 on START_DOWN, 2 on PROGRESS, 4 on STOP_DOWN
                    // and 5 on ERROR. A tap on a row with any other flag does nothing.
                    int storyState = item.getDownloadFlag();
                    // 4: 已暂停, 5: 下载出错 -> 重新开始; 1/2: 下载中 -> 暂停
                    if (storyState == 4
                            || storyState == 5) {
                        WekeUtil.startDownload(activity, item);
                    } else if (storyState == 1
                            || storyState == 2) {
                        WekeUtil.stopDownload(activity, item);
                    }
                }
            }
        });

    }

    private void initData() {
        list.clear();
        list.addAll(WekeDownDbUtil.getInstance().queryAllWeke());
        adapter.notifyDataSetChanged();
        mBinding.titleView.setTitleText("下载中(" + list.size() + ")");
    }


    private void startBtn(TextView textView) {
        if (list.size() == 0) {
            showToastMsg("没有下载任务!");
            return;
        }
        // The button text names the next action. While it shows the start-all text, a tap starts
        // everything and switches it to the pause-all text; otherwise the tap pauses everything
        // and switches it back.
        if ("全部开始".equals(textView.getText().toString().trim())) {
            boolean ise = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
            // Off Wi-Fi, and with the saved download switch off, starting is handed to the network
            // dialog. Its buttons set the label and start the downloads themselves, so the label
            // stays unchanged here.
            if (!NetworkUtils.isWifi(activity) && !ise) {
                showPlayNetworkDownloadDialog();
            } else {
                textView.setText("全部暂停");
                allStartDownload();
            }
        } else {
            textView.setText("全部开始");
            allStopDownload();
        }
    }


    private void allStartDownload() {
        WekeUtil.allStartDownload(activity);
    }


    private void allStopDownload() {
        WekeUtil.allStopDownload(activity);
    }


    private void allDeleteDownload() {
        WekeUtil.allDeleteDownload(activity);
        // The reload is deferred by 500 ms, so the database query runs half a second after
        // WekeUtil.allDeleteDownload is called rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
    }


    /**
     * Created with the activity on its thread, so the delayed reload posted in allDeleteDownload
     * runs on that thread's looper.
     */
    Handler mHandler = new Handler();


    /**
     * Sets the flag on the first course whose id equals the broadcast's taskId, then refreshes the
     * whole adapter. An id that is not in the list changes nothing.
     */
    private void updateStoryState(String storyId, int state) {
        for (Course s : list) {
            if (s.getCourseId().equals(storyId)) {
                s.setDownloadFlag(state);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    private void updateStoryDownState(String storyId, int progress) {
        for (Course s : list) {
            if (s.getCourseId().equals(storyId)) {
                // A progress broadcast also sets flag 2 alongside the percentage, so a tap on that
                // row's download button takes the pause branch.
                s.setDownloadFlag(2);
                s.setProgress(progress);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    private void removeCourse(String storyId) {
        // An explicit iterator lets the matching course be removed during the loop without a
        // ConcurrentModificationException. Only the first match is removed.
        Iterator<Course> itr = list.iterator();
        while (itr.hasNext()) {
            Course s = itr.next();
            if (s.getCourseId().equals(storyId)) {
                itr.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The title count is rewritten even when no course matched.
        mBinding.titleView.setTitleText("下载中(" + list.size() + ")");
    }


    /**
     * Each broadcast carries the course id in the "taskId" extra, and the action decides which
     * list update runs.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String id = intent.getStringExtra("taskId");
            if (WekeDownCommon.Receiver.SUCCESS.equals(action)) {
                removeCourse(id);
                showToastMsg("下载完成");
            } else if (WekeDownCommon.Receiver.START_DOWN.equals(action)) {
                updateStoryState(id, 1);
            } else if (WekeDownCommon.Receiver.STOP_DOWN.equals(action)) {
                updateStoryState(id, 4);
            } else if (WekeDownCommon.Receiver.ERROR.equals(action)) {
                updateStoryState(id, 5);
            } else if (WekeDownCommon.Receiver.PROGRESS.equals(action)) {
                // A broadcast without a progress extra is read as 0.
                int progress = intent.getIntExtra("progress", 0);
                Log.e(TAG, "onReceive: " + id + " : " + progress);
                updateStoryDownState(id, progress);
            }

        }
    };


    private void regReceive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WekeDownCommon.Receiver.START_DOWN); //开始下载
        filter.addAction(WekeDownCommon.Receiver.STOP_DOWN); //停止下载
        filter.addAction(WekeDownCommon.Receiver.ERROR);  //下载出错
        filter.addAction(WekeDownCommon.Receiver.PROGRESS); //下载进度
        filter.addAction(WekeDownCommon.Receiver.SUCCESS);  //下载成功

        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    private void unregReceive() {
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered in onStop, so list updates
        // are applied only while the screen is visible.
        regReceive();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregReceive();
    }


    /**
     * 删除下载提醒
     */
    private void showDelStoreDialog(Course course, boolean isDelete) {
        // course is read only in the single-delete branch; the delete-all call passes null.
        NormalDialog normalDialog = new NormalDialog();
        if (isDelete) {
            normalDialog.setContentText("确定删除所有下载任务吗?");
        } else {
            normalDialog.setContentText("确定删除此下载任务吗?");
        }
        normalDialog.setOnClickListener((v) -> {
            if (isDelete) {
                //说明要删除全部
                allDeleteDownload();
            } else {
                // The task is deleted through WekeUtil and its row is dropped from the list at
                // once, without waiting for a broadcast or reloading from the database.
                WekeUtil.deleteDownload(activity, course);
                removeCourse(course.getCourseId());
            }
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "clear_cache");
    }

    /**
     * 非wifi状态提醒
     */
    private void showPlayNetworkDownloadDialog() {
        NetworkDialog neNetworkDialog = new NetworkDialog();
        neNetworkDialog.setContentText(getString(R.string.network_download_text));
        neNetworkDialog.show(getSupportFragmentManager(), "downing_play_network_download");
        neNetworkDialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {

            @Override
            public void onCancelCallback(View v) {
                // The cancel button also saves the download switch as true, so later start-all
                // taps skip this dialog even off Wi-Fi. The done button starts the downloads this
                // time only.
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                mBinding.stopTv.setText("全部暂停");
                allStartDownload();
            }

            @Override
            public void onDoneCallback(View v) {
                mBinding.stopTv.setText("全部暂停");
                allStartDownload();
            }

        });
    }


}
