/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more. initDatas builds the
 * adapter over the shared list. setDatas and onRefresh request page 1, and onLoadMoreRequested
 * requests the next page. Both responses return through onSuccessResult, which tells them apart by
 * call id and either replaces or appends the list. Load-more is switched on only after a response
 * with at least ten items, and tapping an item's button opens a play or course-detail screen for
 * that message's special id.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.ui.weke.adapter.WekeMsgNoticeAdapter;
import cn.dortanor.ybt.ui.weke.bean.WekeMsg;
import cn.dortanor.ybt.ui.weke.bean.WekeMsgEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeMsgNoticeRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeMsgNoticeResult;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WekeMsgNoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Call ids that route a response to the refresh handler or the load-more handler.
     */
    private final static int CALLEDID_WEKE_MSG_REFRESH = 1;
    private final static int CALLEDID_WEKE_MSG_LOADMORE = 2;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    WekeMsgNoticeAdapter adapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * The store the adapter is built over. The handlers change it in place and then notify the
     * adapter.
     */
    List<MultiItemEntity> list = new ArrayList<>();

    @Override
    public void bindController() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weke_msg_notice);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Depends on initDatas having created the adapter first; before that, adapter is still
        // null here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn) {
                    WekeMsgEntity entity = (WekeMsgEntity) adapter.getItem(position);
                    WekeMsg msg = entity.getMsg();
                    Intent intent = new Intent();
                    // Item type 34 opens the play screen. Any other type opens the course detail
                    // screen, flagged with isMsg as opened from a message.
                    if (entity.getItemType() == 34) {
                        intent.setClass(activity,WekePlayActivity.class);
                    } else {
                        intent.setClass(activity,WeikeCourseDetailActivity.class);
                        intent.putExtra("isMsg",true);
                    }
                    intent.putExtra("specialId",msg.getSpecialId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        NotificationUtils.getInstance(activity).cancelNotification(24);
        refreshLayout.setOnRefreshListener(this);
        adapter = new WekeMsgNoticeAdapter(list);
        adapter.setOnLoadMoreListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        // Stays off until the first response shows a full page.
        adapter.setEnableLoadMore(false);
        recycleview.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        doWekeMsgRefresh();
    }

    private void doWekeMsgRefresh() {
        YBT_GetWekeMsgNoticeRequest noticeRequest = new YBT_GetWekeMsgNoticeRequest(CALLEDID_WEKE_MSG_REFRESH,1);
        SendRequets(noticeRequest, "post", false);
    }

    private void doWekeMsgLoadmore() {
        // Pages hold ten items, so the next page is the loaded count divided by ten, plus one.
        // After one full page of 10 items this asks for page 2, and after 20 items it asks for
        // page 3.
        int page = list.size()/10;
        YBT_GetWekeMsgNoticeRequest noticeRequest =
                new YBT_GetWekeMsgNoticeRequest(CALLEDID_WEKE_MSG_LOADMORE,page+1);
        SendRequets(noticeRequest,"post",false);
    }

    @Override
    public void onSuccessResult(HttpResultBase ret) {
        if(ret.getCallid() == CALLEDID_WEKE_MSG_REFRESH){
            YBT_GetWekeMsgNoticeResult result = (YBT_GetWekeMsgNoticeResult)ret;
            // Only result code 1 is applied. Any other code leaves the list and the load-more
            // state untouched.
            if(result.datas.getResultCode() == 1){
                List<WekeMsg> datas = result.datas.getData();
                handlerRefresh(datas);
            }
        }else if(ret.getCallid() == CALLEDID_WEKE_MSG_LOADMORE){
            YBT_GetWekeMsgNoticeResult result = (YBT_GetWekeMsgNoticeResult)ret;
            if(result.datas.getResultCode() == 1){
                List<WekeMsg> datas = result.datas.getData();
                handlerLoadmore(datas);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase ret) {
        super.onFailResult(ret);
    }

    @Override
    public void onStartResult(int what, Object obj) {
        // The loading dialog appears only while the list is empty, so refreshes and load-more over
        // existing items rely on their own indicators.
        if(list.size() == 0){
            showLoadDialog("加载中...");
        }
    }

    @Override
    public void onStopResult(int what, Object obj) {
        // Runs after every request, so the refresh spinner and the load-more footer are both reset
        // whatever the outcome.
        DismissLoadDialog();
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void handlerRefresh(List<WekeMsg> list) {
        // The parameter shadows the field; this.list is the adapter's data. A null response keeps
        // the old items but turns load-more off.
        if(list!= null){
            this.list.clear();
            for (WekeMsg msg : list) {
                this.list.add(new WekeMsgEntity(msg));
            }
            // A short page of fewer than ten items means there is nothing more to fetch.
            if (list.size() >= 10) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }else{
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void handlerLoadmore(List<WekeMsg> list) {
        if(list!=null){
            // Appends rather than replaces, so the next page number keeps growing with the item
            // count.
            for (WekeMsg msg : list) {
                this.list.add(new WekeMsgEntity(msg));
            }
            if(list.size()>=10){
                adapter.setEnableLoadMore(true);
            }else{
                adapter.setEnableLoadMore(false);
            }
        }else{
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        doWekeMsgRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        doWekeMsgLoadmore();
    }
}
