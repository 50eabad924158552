/*
 * Lists the specials that have finished downloading, read from the local database, and keeps the
 * list current through a broadcast receiver. initData reloads from WekeDbUtil on the calling
 * thread, and it is reused by pull-to-refresh, the empty-view tap, the delete dialog and each
 * SUCCESS broadcast. The receiver is registered in initView and unregistered in onDestroy.
 * Deleting a special removes its database rows and its audio files on disk, then reloads. The
 * title bar's right button opens the in-progress download screen.
 */
package cn.dortanor.module.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.WekeDownCommon;
import cn.dortanor.module.weke.adapter.WekeDownLoadHomeAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.module.story.util.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WekeDownloadActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    
    private WekeDownLoadHomeAdapter adapter;
    /**
     * The adapter is built on this list, so it is cleared and refilled in place, never replaced.
     */
    private List<Special> data = new ArrayList<>();
    
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }
    
    public void initView() {
        mBinding.titleView.setTitleText("下载");
        mBinding.titleView.setRightText("下载中");
        
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        
        adapter = new WekeDownLoadHomeAdapter(data);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        initEmptyView(R.mipmap.weke_empty_not_down_icon);
        mBinding.recyclerView.setAdapter(adapter);
    
        // Registered once, from onCreateActivity, and paired with the unregister in onDestroy.
        registerReceiver();
    }
    
    public void initEvent() {
        mBinding.titleView.setLeftClick((v) -> {
            onBackPressed();
        });
        mBinding.titleView.setRightClick(v -> {
            gotoActivity(WekeDownloadingActivity.class);
        });
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            Special special = (Special) adapter.getItem(position);
            if (special != null) {
                Intent questionIntent = new Intent(activity, WekeDownloadDetailActivity.class);
                // The extra key is spelled "specail", and WekeDownloadDetailActivity must read
                // that same key. Passing a Special here requires it to be Parcelable or
                // Serializable.
                questionIntent.putExtra("specail", special);
                startActivity(questionIntent);
            }
        }));
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            Special result = (Special) adapter1.getItem(position);
            if (result == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.del_btn:
                    // The id is read from data at the clicked position, the same list the adapter
                    // was built on.
                    showDelSpecialDialog(data.get(position).getSpecialId());
                    break;
            }
        }));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from calling initData after this activity has been
        // destroyed.
        unregisterReceiver();
    }
    
    private void initData() {
        // The spinner is stopped before the synchronous query, since the reload finishes within
        // this call.
        mBinding.refreshLayout.setRefreshing(false);
        List<Special> result = WekeDbUtil.getInstance().queryDownloadWekeList();
        // The list is cleared just before addAll, so an empty query result leaves zero rows and
        // the empty view shows.
        data.clear();
        data.addAll(result);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onRefresh() {
        initData();
    }
    
    
    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }
    
    private void initEmptyView(int type) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(type);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }
    
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the download-success action is listened for; other download events do not refresh
        // this list.
        intentFilter.addAction(WekeDownCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(activity, receiver, intentFilter);
    }
    
    private void unregisterReceiver() {
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }
    
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When a download completes, the list is reloaded from the database so the newly
            // finished special appears.
            if (intent.getAction().equals(WekeDownCommon.Receiver.SUCCESS)) {
                initData();
            }
        }
    };
    
    private void showDelSpecialDialog(String specialId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除此专栏及所有课程吗?");
        // On confirm, this deletes the special's download rows, then its files, then reloads the
        // list and closes the dialog.
        normalDialog.setOnClickListener(v -> {
            WekeDbUtil.getInstance().deleteDownloadWekeBySpecialId(specialId);
            delAllFile(specialId);
            onRefresh();
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "delete_all_course");
    }
    
    private void delAllFile(String specialId) {
        // Every course stored under this special is looked up, and each one's audio file is
        // removed.
        List<Course> allList = WekeDbUtil.getInstance().queryAllCourseBySpecialId(specialId);
        for (Course course : allList) {
            // The stored filePath is turned into an on-disk path by ToolUtils.getGllAudioPath
            // before the existence check.
            String path = ToolUtils.getGllAudioPath(course.getFilePath());
            // Files already missing are skipped, so a partly deleted download does not stop the
            // loop.
            if (new File(path).exists()) {
                FileUtil.deleteFile(path);
            }
        }
    }
    
    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }
    
}
