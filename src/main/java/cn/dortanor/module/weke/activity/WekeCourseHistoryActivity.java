/*
 * Shows the "recently listened" list, read from the local database rather than the network.
 * onRefresh clears the shared data list, refills it from WekeDbUtil.queryTiningWeke and notifies
 * the adapter; the pull-to-refresh gesture, the empty-view tap and the delete dialog all reuse it.
 * Tapping a row opens the player through the router with the row's specialId and courseId. Tapping
 * a row's delete button asks for confirmation, deletes that special from the database and reloads.
 */
package cn.dortanor.module.weke.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeDownLoadHomeAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDbUtil;

import java.util.ArrayList;
import java.util.List;

public class WekeCourseHistoryActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    
    /**
     * The adapter is handed this exact list, so it is changed in place and then notified, never
     * replaced.
     */
    private List<Special> data = new ArrayList<>();
    private WekeDownLoadHomeAdapter adapter = null;
    
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }
    
    public void initView() {
        mBinding.titleView.setTitleText("历史收听");
    
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
    
        adapter = new WekeDownLoadHomeAdapter(data);
        // Puts the shared WekeDownLoadHomeAdapter into its history mode, since the download screen
        // uses the same adapter class.
        adapter.setHistory(true);
        
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Must run after the adapter is created, because initEmptyView attaches the empty view to
        // the adapter.
        initEmptyView(R.mipmap.weke_empty_history);
        mBinding.recyclerView.setAdapter(adapter);
    }
    
    public void initEvent() {
        mBinding.titleView.setLeftClick((v) -> {
            onBackPressed();
        });
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // A position with no item gives null, and the click is then ignored.
            Special special = (Special) adapter.getItem(position);
            if (special == null) {
                return;
            }
            // Only the delete button is handled; taps on other child views fall through and do
            // nothing.
            switch (view.getId()) {
                case R.id.del_btn:
                    showDelSpecialDialog(special.getSpecialId());
                    break;
            }
        }));
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            Special special = (Special) adapter.getItem(position);
            if (special != null) {
                Bundle bundle = new Bundle();
                // The player route reads both ids from the bundle, so a row opens at its own
                // course within its special.
                bundle.putString("specialId",special.getSpecialId() );
                bundle.putString("courseId",special.getCourseId() );
                gotoRouter("/weke/WekePlayActivity",bundle);
            }
        }));
    }
    
    public void initData() {
        onRefresh();
    }
    
    @Override
    public void onRefresh() {
        // The list is cleared first, so an empty query result leaves zero rows and the empty view
        // shows.
        data.clear();
        // The query runs on the calling thread, so the list is fully refilled before the spinner
        // is stopped below.
        List<Special> result = WekeDbUtil.getInstance().queryTiningWeke();
        data.addAll(result);
        // The spinner is stopped right away, because there is no asynchronous load whose
        // completion would stop it.
        mBinding.refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * type is the image resource shown in the empty view; tapping the empty view calls
     * onEmptyClickListener, which reloads.
     */
    private void initEmptyView(int type) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(type);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }
    
    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }
    
    @Override
    public void onLoadState() {
        super.onLoadState();
        // Also stops the pull-to-refresh spinner whenever the load-state callback fires.
        mBinding.refreshLayout.setRefreshing(false);
    }
    
    private void showDelSpecialDialog(String specialId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除此专栏及所有课程吗?");
        // On confirm, the database row is removed first and onRefresh then re-reads the database,
        // so the deleted special drops out of the list.
        normalDialog.setOnClickListener(v -> {
            WekeDbUtil.getInstance().deleteTiningSpecialByCourseId(specialId);
            onRefresh();
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "delete_special_db");
    }
    
}
