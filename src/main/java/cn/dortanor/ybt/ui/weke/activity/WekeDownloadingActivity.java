/*
 * Shows the courses whose downloads are not finished and lets the user pause, resume or delete
 * them, one at a time or all at once. Rows are loaded from WekeDownDbUtil into one list that the
 * adapter displays. Per-row actions go through WekeUtil, while bulk actions send a flag extra to
 * WekeDownService. The service's broadcasts are received between onResume and onStop and turned
 * into flag and progress changes on the matching row, or the row's removal on success. Starting
 * everything off Wi-Fi needs a stored user consent, which a dialog asks for.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.ui.weke.adapter.WekeDownloadingAdapter;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.db.WekeDownDbUtil;
import cn.dortanor.module.weke.service.WekeDownService;
import cn.dortanor.ybt.ui.weke.util.WekeDownCommon;
import cn.dortanor.module.weke.util.WekeUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WekeDownloadingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.stop_tv)
    TextView stopTv;

    @BindView(R.id.del_btn)
    LinearLayout delBtn;

    @BindView(R.id.stop_btn)
    LinearLayout stopBtn;

    WekeDownloadingAdapter adapter;
    /**
     * Rows shown by the adapter. They are cleared and refilled from the database in initData and
     * edited in place by the broadcast handlers and removeCourse, and each change is followed by
     * notifyDataSetChanged.
     */
    List<Course> list = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed reload in
     * allDeleteDownload runs on that thread.
     */
    Handler mHandler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_download_ing);
    }

    @Override
    public void setListener() {

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // adapter must already exist here because it is created in initDatas. The row's Course is
        // fetched from the adapter by position and null-checked before use.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Course c = (Course) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.del_btn:
                        if (c != null) {
                            showDelStoreDialog(c, false);
                        }
                        break;

                    case R.id.down_btn:
                        if (c != null) {
                            // The receiver sets 1 for started and 2 for in progress, so a tap on
                            // those pauses. It sets 4 for stopped and 5 for error, so a tap on
                            // those resumes. Any other flag value makes the tap do nothing.
                            switch (c.getDownloadFlag()) {
                                case 1:
                                case 2:
                                    // 暂停
                                    WekeUtil.stopDownload(activity, c);
                                    break;

                                case 4:
                                case 5:
                                    // 开始
                                    WekeUtil.startDownload(activity, c);
                                    break;
                            }
                        }
                        break;

                }
            }
        });

    }

    @Override
    public void bindController() {

    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        // The adapter gets the same list field that initData and the broadcast handlers change
        // later.
        adapter = new WekeDownloadingAdapter(activity, list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        initData();
    }

    @OnClick({R.id.del_btn, R.id.stop_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_btn:   // 全部删除
                // An empty list shows a notice instead of the confirmation dialog.
                if (list.size() == 0) {
                    alertCommonText("没有可删除任务!");
                    return;
                }

                // A null course together with isAll true makes the dialog's confirm button request
                // a bulk delete.
                showDelStoreDialog(null, true);

                break;

            case R.id.stop_btn: // 全部开始，或则暂停
                startBtn(stopTv);


                break;
        }
    }

    private void initData() {
        list.clear();
        // Replaces every row with the database contents, and the title count follows. For example,
        // three stored courses give the title 下载中(3).
        list.addAll(WekeDownDbUtil.getInstance().queryAllWeke());
        adapter.notifyDataSetChanged();
        titleView.setTitleText("下载中(" + list.size() + ")");
    }

    // 全部开始或全部暂停
    private void startBtn(TextView tv) {
        if (list.size() == 0) {
            alertCommonText("没有下载任务!");
            return;
        }
        // The button's own label carries the state: the start-all text starts everything, and any
        // other text pauses everything. The label is flipped before the service request, so the
        // next tap does the opposite.
        if ("全部开始".equals(tv.getText().toString().trim())) {
            boolean setting = SharePrefUtil.getStoreDownloadSwitch(activity);
            boolean bWifi = NetworkProber.isWifi(activity);
            // Starting goes ahead on Wi-Fi or when the stored switch is on. Otherwise the consent
            // dialog decides, and the label changes only if the user confirms.
            if (bWifi || setting) {
                tv.setText("全部暂停");
                allStartDownload();
            } else {
                showPlayNetworkDownloadDialog();
            }
        } else {
            tv.setText("全部开始");
            allStopDownload();
        }
    }


    // 全部开始下载
    private void allStartDownload() {
        // The bulk action is not carried out here; the service receives the flag extra and acts on
        // the tasks itself.
        Intent service = new Intent(activity, WekeDownService.class);
        service.putExtra("flag", WekeDownCommon.Service.ALL_START_TASK);
        ServiceStartUtil.startService(activity, service);
    }

    // 全部暂停下载
    private void allStopDownload() {
        Intent service = new Intent(activity, WekeDownService.class);
        service.putExtra("flag", WekeDownCommon.Service.ALL_STOP_TASK);
        ServiceStartUtil.startService(activity, service);
    }

    // 全部删除下载，稍后重新读取列表
    private void allDeleteDownload() {
        Intent service = new Intent(activity, WekeDownService.class);
        service.putExtra("flag", WekeDownCommon.Service.ALL_DELETE_TASK);
        ServiceStartUtil.startService(activity, service);
        // The delete is only requested from the service, so the list is not cleared directly.
        // Instead it is re-read from the database half a second later, and rows deleted by then
        // drop out.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
    }

    /**
     * Matches the broadcast's task id against courseId and stops at the first hit. An id with no
     * matching row changes nothing.
     */
    private void updateStoryState(String courseId, int state) {
        for (Course c : list) {
            if (c.getCourseId().equals(courseId)) {
                c.setDownloadFlag(state);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void updateStoryDownState(String taskId, int progress) {
        for (Course c : list) {
            if (c.getCourseId().equals(taskId)) {
                // A progress report also forces the flag to 2, so a row marked stopped or errored
                // shows as downloading again once progress arrives.
                c.setDownloadFlag(2);
                c.setProgress(progress);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void removeCourse(String courseId) {
        // An explicit iterator lets the matching row be removed while walking the list without a
        // ConcurrentModificationException.
        for (Iterator<Course> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getCourseId().equals(courseId)) {
                it.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The title is recounted even when no row matched.
        titleView.setTitleText("下载中(" + list.size() + ")");
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // For all five actions, the course id is read from the taskId extra.
            String taskId = intent.getStringExtra("taskId");

            // 下载成功
            if (WekeDownCommon.Receiver.SUCCESS.equals(action)) {
                removeCourse(taskId);
                alertCommonText("下载完成");
            }
            // 开始下载
            else if (WekeDownCommon.Receiver.START_DOWN.equals(action)) {
                // This handler sets 1 on start, 4 on stop and 5 on error, and progress sets 2 in
                // updateStoryDownState. These are the values the row button switches on.
                updateStoryState(taskId, 1);
            }
            // 暂停下载
            else if (WekeDownCommon.Receiver.STOP_DOWN.equals(action)) {
                updateStoryState(taskId, 4);
            }
            // 异常
            else if (WekeDownCommon.Receiver.ERROR.equals(action)) {
                updateStoryState(taskId, 5);
            }
            // 进度
            else if (WekeDownCommon.Receiver.PROGRESS.equals(action)) {
                // A progress broadcast without the extra counts as 0.
                int progress = intent.getIntExtra("progress", 0);
                Log.e(TAG, "onReceive: " + taskId + " : " + progress);
                updateStoryDownState(taskId, progress);
            }
        }
    };

    private void regReceive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WekeDownCommon.Receiver.START_DOWN);
        filter.addAction(WekeDownCommon.Receiver.STOP_DOWN);
        filter.addAction(WekeDownCommon.Receiver.ERROR);
        filter.addAction(WekeDownCommon.Receiver.PROGRESS);
        filter.addAction(WekeDownCommon.Receiver.SUCCESS);
        // Registered in onResume and unregistered in onStop, so rows only follow the service while
        // the activity is visible.
        registerReceiver(receiver, filter);
    }

    private void unregReceive() {
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        regReceive();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregReceive();
    }

    /**
     * confirm to delete store.
     */
    private void showDelStoreDialog(final Course c, final boolean isAll) {
        // c is null when isAll is true and is dereferenced only in the single-delete branch.
        final NewNormalDialog dialog = new NewNormalDialog(activity,
                R.style.popup_dialog_style);
        Window dlgwin = dialog.getWindow();
        dlgwin.setGravity(Gravity.CENTER);
        dlgwin.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();

        dialog.setContentText(isAll ? "确定删除所有下载任务吗?" : "确定删除此下载任务吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:

                        if (isAll) {
                            // A bulk delete leaves the list change to the delayed reload. A single
                            // delete asks WekeUtil to delete and removes the row at once, which
                            // also updates the title count.
                            allDeleteDownload();
                        } else {
                            WekeUtil.deleteDownload(activity, c);
                            removeCourse(c.getCourseId());
                        }

                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 用户在播放或下载时使用运营商网络弹框提示
     */
    private void showPlayNetworkDownloadDialog() {
        //如果非wifi情况下并且设置中没有同意过此功能，则提示用户使用网络播放
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(activity, R.style.popup_dialog_style);
        Window dlgwin = dialog.getWindow();
        dlgwin.setGravity(Gravity.CENTER);
        dlgwin.setWindowManager((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setCancelBtnText("取消");
        dialog.setDoneBtnText("确定下载");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close_btn:
                        break;
                    case R.id.normal_dialog_cancel:
                        break;
                    case R.id.normal_dialog_done:   // 确定，下载
                        // Saving the switch means later start-all taps skip this dialog even when
                        // not on Wi-Fi.
                        SharePrefUtil.saveStoreDownloadSwitch(activity, true);
                        stopTv.setText("全部暂停");
                        allStartDownload();
                        break;
                }
                // Runs for every button id, so close and cancel only dismiss the dialog without
                // starting anything.
                dialog.dismiss();
            }
        });
    }
}
