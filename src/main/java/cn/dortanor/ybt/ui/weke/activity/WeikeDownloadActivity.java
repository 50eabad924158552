/*
 * Lists the weike specials that have downloaded courses, as read from WekeDbUtil, and lets the
 * user open one, delete one with all of its course audio, or go to the in-progress download
 * screen. The data list is the adapter's backing list. initData refills it in place from the
 * database and notifies the adapter, and every reload goes through initData: swipe refresh,
 * empty-view tap, the SUCCESS broadcast and a confirmed delete. A broadcast receiver is registered
 * in bindController and removed in onDestroy, so those two calls bracket the screen's life.
 * setListener attaches handlers to the adapter, so it needs initDatas to have built the adapter
 * first.
 */
package cn.dortanor.ybt.ui.weke.activity;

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

import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.weke.adapter.WekeDownLoadHomeAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.ybt.ui.weke.util.WekeDownCommon;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.activity.WekeDownloadingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微课下载页面
 *
 */

public class WeikeDownloadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener , ItemEmptyView.OnEmptyClickListener {
    private TitleBarView titleView ;
    private SwipeRefreshLayout srl ;
    private RecyclerView rv ;

    private WekeDownLoadHomeAdapter adapter ;
    /**
     * The list object is never reassigned, only cleared and refilled, so the adapter built over it
     * in initDatas keeps showing the current rows.
     */
    private List<Special> data = new ArrayList<>() ;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_order_layout);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView)findViewById(R.id.title_view);
        srl = (SwipeRefreshLayout)findViewById(R.id.weike_course_order_refresh) ;
        rv = (RecyclerView)findViewById(R.id.weike_course_order_recycle);
        // This registration pairs with the unregisterReceiver call in onDestroy; the receiver
        // field must be the same object in both calls.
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
                // The right-hand title text, set to "下载中" in initDatas, leads to the screen that
                // shows downloads still in progress.
                Intent it = new Intent(activity , WekeDownloadingActivity.class);
                startActivity(it);
            }
        });
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530,
                R.color.rl_30d5b0,
                R.color.rl_5babe7);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is skipped so that no intent is sent without a Special; the extra
                // key "specail" is the one WeikeDownloadDetailActivity reads back.
                Special specail = (Special) adapter.getItem(position) ;
                if(specail != null){
                    Intent it = new Intent(activity , WeikeDownloadDetailActivity.class);
                    it.putExtra("specail" , specail) ;
                    startActivity(it);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Among the row's child views, only the delete button reacts. position indexes
                // data directly, which lines up with the rows because data is the list the adapter
                // was built with.
                if(view.getId() == R.id.del_btn){
                    Special sp = data.get(position) ;
                    showDelSpecialDialog(sp.getSpecialId());
                }
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("下载");
        titleView.setRightText("下载中");
        // The adapter wraps the shared data list, so later in-place changes only need
        // notifyDataSetChanged.
        adapter = new WekeDownLoadHomeAdapter(data) ;
        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        initData();
    }

    @Override
    public void setDatas() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }
    private void initData(){
        // Stops the swipe spinner straight away. The query below runs synchronously on this
        // thread, so the list is already current by the time the adapter is notified.
        srl.setRefreshing(false);
        data.clear();
        // list.size() is read below, so the query result has to be non-null; an empty list means
        // nothing is downloaded.
        List<Special> list = WekeDbUtil.getInstance().queryDownloadWekeList() ;
        data.addAll(list);
        adapter.notifyDataSetChanged();
        // With zero rows, a fresh empty view is installed whose tap calls onRefresh. With one or
        // more rows, nothing is changed here.
        if(list.size() <= 0){
            initEmptyView(R.drawable.ic_weke_empty_download) ;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private void initEmptyView(int resId){
        ItemEmptyView view = new ItemEmptyView(this) ;
        view.initData(resId);
        view.setOnEmptyClickListener(this);
        adapter.setEmptyView(view);
    }


    /**
     * Reloads the list when a download finishes, so specials completed in the background show up
     * without a manual refresh. Only the SUCCESS action triggers a reload.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(WekeDownCommon.Receiver.SUCCESS)){
                initData();
            }
        }
    };
    private void registerReceiver() {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        //状态更新
        intentFilter.addAction(WekeDownCommon.Receiver.SUCCESS);
        registerReceiver(receiver, intentFilter);
    }


    private void unregisterReceiver() {
        unregisterReceiver(receiver);
    }

    private void showDelSpecialDialog(final String specialId){
        final NewNormalDialog dialog = new NewNormalDialog(activity ,R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE),null,null);
        // A tap outside closes the dialog without deleting anything, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除此专栏及所有课程吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickId = v.getId() ;
                switch (clickId){
                    // Confirm removes the special's download records, deletes each course's local
                    // audio file, and reloads through onRefresh before closing the dialog.
                    case R.id.widget_normal_dialog_new_confirm_layout :
                        //确定
                        WekeDbUtil.getInstance().deleteDownloadWekeBySpecialId(specialId);
                        delAllFile(specialId);
                        onRefresh();
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_cancel_layout :
                        //取消
                        dialog.dismiss();
                        break;

                }
            }
        });
    }
    //删除所有课程下音频文件
    private void delAllFile(String specialId){
        // Each course's stored file path is mapped to its local audio location by
        // ToolUtils.getGllAudioPath. Files that do not exist are skipped, and an empty course list
        // deletes nothing.
        List<Course> courses = WekeDbUtil.getInstance().queryAllCourseBySpecialId(specialId) ;
        for (Course course : courses){
            String nativePath = ToolUtils.getGllAudioPath(course.getFilePath());
            File file = new File(nativePath);
            if(file.exists()){
                FileUtils.deleteFile(nativePath);
            }
        }
    }

    /**
     * A tap on the empty placeholder reruns the same database reload as a swipe refresh.
     */
    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }
}
