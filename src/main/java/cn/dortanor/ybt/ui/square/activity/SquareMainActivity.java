/*
 * Shows a square feed: a banner header, then local posts still waiting to upload, then server
 * posts, all in one paged RecyclerView list. Cached banners and posts are shown first, and network
 * results then replace them and are cached again. Server calls go out through SendRequets with a
 * call id, and onSuccessResult routes each reply back by that id. The three lists `list`,
 * `offlineList` and `entityList` are kept in step: adapter rows are the header, then offline rows,
 * then server rows, so every index conversion in the file adds or subtracts 1 plus the offline
 * count. Broadcasts from the upload service and detail screens keep rows current while the screen
 * is open.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.module.square.SquareMsgInfoActivity;
import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.module.square.SquareMsgNewActivity;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.square.adapter.TopicMsgAdapter2;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.TopicMsgEntity;
import cn.dortanor.ybt.ui.square.entity.TopicMsgHeaereEntity;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicBannerRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicBannerResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelResponse;
import cn.dortanor.ybt.ui.square.service.SPOfflineUploadService;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh listener, the adapter's row callbacks and the load-more listener. Every
 * network reply comes back through onSuccessResult, onFailResult or onStopResult.
 */
public class SquareMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TopicMsgAdapter2.ITopicMsgListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Call ids tag each request so onSuccessResult and onStopResult can tell which reply arrived.
     */
    private final static int CALLID_BANNER_LIST = 1;
    private final static int CALLID_MESSAGE_LIST_REFRESH = 2;
    private final static int CALLID_MESSAGE_LIST_LOADMORE = 3;
    private final static int CALLID_TOPIC_MSG_DELETE = 4;
    private final static int CALLID_TOPIC_MSG_ZAN_ADD = 5;
    private final static int CALLID_TOPIC_MSG_ZAN_CANCEL = 6;

    /**
     * Request code for the detail screen; onActivityResult uses it to match the returned post.
     */
    private static final int RESULT_DETAIL = 0;

    private TitleBarView titleView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView img_totop;
    LinearLayoutManager mLayoutManager;
    TopicMsgAdapter2 adapter;
    /**
     * Page size threshold: a result of at least this many rows turns load-more on, and fewer rows
     * turns it off.
     */
    private int pageCount = 10;
    /**
     * Feed type used as the database cache key; refresh always sets it to 0.
     */
    int dataType = 0;

    /**
     * Banner data shared with the header entity; it is rebuilt from the cache, the network or the
     * handler.
     */
    ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList = new ArrayList<>();
    /**
     * Server posts, in the same order as the type-2 rows in entityList.
     */
    List<TopicMessage> list = new ArrayList<>();
    /**
     * Posts still waiting in the local upload queue, filled only by initAdapterDataRefresh.
     */
    List<TopicMessage> offlineList = new ArrayList<>();
    /**
     * Backing list of the adapter: index 0 is the banner header, then one row per offline post,
     * then one row per server post.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();

    private boolean loadMoreIng = false;

    @Override
    public void setContentView() {
        // The receiver is registered before the layout is set, and it is unregistered in
        // onDestroy.
        regReceiver();
        setContentView(R.layout.activity_square_main);
    }

    @Override
    public void bindController() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.spuare_swiperefresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.spuare_recyclerView);
        img_totop = (ImageView) findViewById(R.id.img_totop);
        titleView = (TitleBarView) findViewById(R.id.title_view);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        // initListAdapter replaces this layout manager right after, with the one kept in
        // mLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        initListAdapter();

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(activity, "SquareIssue", map, 1);
                Intent intent = new Intent(activity, SquareMsgNewActivity.class);
                startActivity(intent);
            }
        });

        titleView.setRightClick2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump(MySquareActivity.class);
            }
        });

        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Position 0 is the banner header, so the to-top button appears once the list has
                // scrolled past the header and one more row.
                if (mLayoutManager.findFirstVisibleItemPosition() >= 2) {

                    showToTop();

                } else {
                    dismissToTop();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void initDatas() {
        // Upload queue is reset and restarted before the first network refresh is sent.
        restOfflineUpload();
        initMessageListRefresh();
    }

    @Override
    public void setDatas() {
        // Shows cached banners and posts at once, so the screen is not empty while the network
        // refresh runs.
        loadLocalData();
    }

    @Override
    public void onRefresh() {
        initMessageListRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        initMessageListLoadmore();
    }


    private void initListAdapter() {

        // Kept in a field because the scroll listener reads the first visible position from it.
        mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new TopicMsgAdapter2(activity, entityList, this);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete on a failed offline row: it passes the tempId and type 0, so the dialog
                // removes the post from the local database without a server call.
                if (view.getId() == R.id.item_error_del) {
                    TopicMsgEntity topic = (TopicMsgEntity) adapter.getItem(position);
                    TopicMessage message = topic.getMessage();
                    showDelMsgDialog(message.tempId, position, 0);
                } else if (view.getId() == R.id.item_error_send) {

                    TopicMsgEntity topic2 = (TopicMsgEntity) adapter.getItem(position);
                    TopicMessage message2 = topic2.getMessage();
                    // Retry only works for state values above 2: the row is reset to 0 in memory
                    // and in the database, and the upload service is started to send it again.
                    if (message2.state > 2) {
                        message2.state = 0;
                        SquareDbUtil.updateOfflineSquareMsgState(activity, "0", message2.msgId);
                        Intent intent = new Intent(activity, SPOfflineUploadService.class);
                        ServiceStartUtil.startService(YBTAppliction.getInstance(), intent);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type-2 rows, the server posts, open the detail screen; header and offline
                // rows ignore taps.
                if (adapter.getItemViewType(position) == 2) {
                    TopicMsgEntity entity = (TopicMsgEntity) adapter.getItem(position);
                    onClickItemListener(entity.getMessage(), position);
                }
            }
        });
    }

    //加载本地数据
    private void loadLocalData() {
        // A null result means nothing is cached, and bannerList then keeps its current contents.
        String bannerDatas = SharePreTableUtil.selectSharePr(activity, "Square_banner_lists");
        if (bannerDatas != null) {
            YBT_SquareTopicBannerResponse_struct struct = new Gson().fromJson(bannerDatas, YBT_SquareTopicBannerResponse_struct.class);
            bannerList.clear();
            if (struct.data != null) {
                bannerList.addAll(struct.data);
            }
        }
        list.clear();
        // Cached posts are loaded for the current dataType; offline rows are read separately in
        // initAdapterDataRefresh.
        list.addAll(SquareDbUtil.selectSquareMsg(activity, String.valueOf(dataType), null));
        initAdapterDataRefresh(false, 0);
    }

    private void doLoadTopicBanner() {
        YBT_SquareTopicBannerRequest request = new YBT_SquareTopicBannerRequest(CALLID_BANNER_LIST);
        SendRequets(request, "post", false);
    }

    private void initMessageListRefresh() {
        dataType = 0;
        // Banners are requested only while none are held, so pull-to-refresh does not fetch them
        // again once loaded.
        if (bannerList.size() <= 0) {
            doLoadTopicBanner();
        }
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
        // Direction 1 asks for the newest page. The reply replaces `list` completely in
        // handlerTopicMsgRefresh.
        request.setDirection(1);
        request.setDataType(dataType);
        SendRequets(request, "post", false);
    }

    private void backMessageListRefresh() {
        dataType = 0;
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
        request.setDirection(1);
        request.setDataType(dataType);
        // Asks for as many rows as are loaded now, so a refresh keeps the depth the user has
        // scrolled to. For example, 25 loaded rows send a page size of "25"; 10 or fewer keep the
        // default.
        if (list.size() > pageCount) {
            request.setPageSize(String.valueOf(list.size()));
        }
        SendRequets(request, "post", false);
    }

    private void initMessageListLoadmore() {
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_LOADMORE);
        // Direction -1 with the last loaded msgId as cursor asks for older posts. An empty list
        // sends "0".
        request.setDirection(-1);
        String id = "0";
        if (list != null && list.size() > 0) {
            id = list.get(list.size() - 1).msgId;
        }
        request.setMsgId(id);
        request.setDataType(0);
        SendRequets(request, "post", false);
    }

    private void doTopicMsgDelete(String msgId, int position) {
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE, msgId, position);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case CALLID_BANNER_LIST:
                YBT_SquareTopicBannerResponse bannerResponse = (YBT_SquareTopicBannerResponse) result;
                // Only a resultCode of 1 counts as success: the raw reply is cached for
                // loadLocalData, and the parsed data is handed to mHandler.
                if (bannerResponse.datas.resultCode == 1) {

                    SharePreTableUtil.insertSharePre(activity, "Square_banner_lists", bannerResponse.content);

                    mHandler.obtainMessage(CALLID_BANNER_LIST, bannerResponse.datas).sendToTarget();
                }
                break;
            case CALLID_MESSAGE_LIST_REFRESH:
                YBT_SquareTopicMsgListResponse refreshResponse = (YBT_SquareTopicMsgListResponse) result;
                handlerTopicMsgRefresh(refreshResponse.datas);
                break;
            case CALLID_MESSAGE_LIST_LOADMORE:
                YBT_SquareTopicMsgListResponse loadResponse = (YBT_SquareTopicMsgListResponse) result;
                handlerTopicMsgLoadmore(loadResponse.datas);
                break;
            case CALLID_TOPIC_MSG_DELETE:
                YBT_SquareTopicMsgDeleteResponse deleteResponse = (YBT_SquareTopicMsgDeleteResponse) result;
                handlerTopicMsgDelete(deleteResponse.datas);
                break;
            case CALLID_TOPIC_MSG_ZAN_ADD:
                YBT_TopicMsgZanAddResponse zanResponse = (YBT_TopicMsgZanAddResponse) result;

                break;
            case CALLID_TOPIC_MSG_ZAN_CANCEL:
                YBT_TopicMsgZanCancelResponse cancelResponse = (YBT_TopicMsgZanCancelResponse) result;

                break;

        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Only stops the pull spinner. Load-more and the dialog are reset in onStopResult.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStopResult(int callid, Object code) {
        // Resets the paging flag only for list calls; the spinner, dialog and load-more footer are
        // reset for every call id.
        if (callid == CALLID_MESSAGE_LIST_REFRESH || callid == CALLID_MESSAGE_LIST_LOADMORE) {
            loadMoreIng = false;
        }
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

    }

    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct struct) {
        if (1 == struct.resultCode) {
            List<TopicMessage> newList = struct.data;
            if (newList != null) {
                // The cached rows for this dataType are deleted only when the server sent a
                // non-null list, so a failed or empty reply keeps the old cache.
                SquareDbUtil.delateSquareMsg(activity, String.valueOf(dataType), null);
                list.clear();
                list.addAll(newList);
                SquareDbUtil.insertSquareMsg(activity, newList, String.valueOf(dataType));
                initAdapterDataRefresh(false, 0);
            }
        }
    }

    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct struct) {
        if (1 == struct.resultCode) {
            List<TopicMessage> newList = struct.data;
            if (newList != null) {
                // Appends to `list` and the adapter without touching the cache, so loadLocalData
                // will show only the last refreshed page.
                adapterDataLoadmore(newList);
            }
        }
    }

    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct struct) {
        if (1 == struct.getResultCode()) {
            // The server reply carries the msgId that was deleted; the adapter is redrawn in full
            // after the removal.
            removeMsgById(struct.msgId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first row with this msgId from list and entityList; returns whether one was found.
     */
    private boolean removeMsgById(String msgId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).msgId.equals(msgId)) {
                list.remove(i);
                // Converts a list index into an adapter index by skipping the header and the
                // offline rows. With 2 offline rows, list index 3 is entity index 6.
                entityList.remove(i + 1 + offlineList.size());
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    // The detail screen returns the edited post and the list index it was given in
                    // onClickItemListener.
                    TopicMessage msgReturn = (TopicMessage) data.getSerializableExtra("TopicMessage");
                    int position = data.getIntExtra("position", -1);
                    // Index is checked against `list` because the list may have changed while the
                    // detail screen was open.
                    if (position > -1 && position < list.size()) {
                        list.set(position, msgReturn);
                        // Same offset as removeMsgById: header plus offline rows come before the
                        // server rows.
                        entityList.set(position + 1 + offlineList.size(), new TopicMsgEntity(2, msgReturn));
                        adapter.notifyItemChanged(position + 1 + offlineList.size());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initAdapterDataRefresh(boolean isDel, int position) {
        offlineList.clear();
        // The offline queue is read again from the database on every rebuild, so offset math
        // elsewhere depends on the count at the last rebuild.
        offlineList.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(activity));
        entityList.clear();
        // The header always takes index 0, even when bannerList is empty.
        entityList.add(new TopicMsgHeaereEntity(bannerList));
        for (TopicMessage message : offlineList) {
            entityList.add(new TopicMsgEntity(1, message));
        }
        for (TopicMessage message : list) {
            entityList.add(new TopicMsgEntity(2, message));
        }

        // Compares the whole list with pageCount, so any rebuild that holds fewer than 10 server
        // posts stops paging.
        if (list.size() >= pageCount) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void adapterDataLoadmore(List<TopicMessage> newList) {
        // Ends the current load-more spinner before rows are added, so the footer can turn on
        // again below.
        adapter.loadMoreComplete();
        list.addAll(newList);
        for (int i = 0; i < newList.size(); i++) {
            entityList.add(new TopicMsgEntity(2, newList.get(i)));
        }

        // Decided by the size of this page alone; a short page means no older posts remain.
        if (newList.size() >= pageCount) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClickItemListener(TopicMessage message, int position) {
        Intent intent = new Intent(activity, SquareMsgInfoActivity.class);
        intent.putExtra("TopicMessage", message);
        // Turns the adapter position into a `list` index, for example adapter row 4 with 2 offline
        // rows gives 1. onActivityResult adds the offset back.
        intent.putExtra("position", position - 1 - offlineList.size());
        startActivityForResult(intent, RESULT_DETAIL);
    }

    @Override
    public void onClickImageListener(TopicMessage message, int position) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The cast hands the post's file list to the intent as a serializable ArrayList, and the
        // position is the tapped image within that post.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) message.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        intent.putExtra(ImagePreviewActivity.CREATE_ID, message.creatorId);
        startActivity(intent);
    }

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
        // Type 1 means a server post, so confirming sends a delete request instead of removing a
        // local row.
        showDelMsgDialog(msgId, position, 1);
    }

    @Override
    public void addTopicMsgZan(String msgId, int position) {
        // Like and unlike send the request only; onSuccessResult takes no list action for these
        // call ids.
        YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
        request.setMsgId(msgId);
        SendRequets(request, "post", false);
    }

    @Override
    public void cancelTopicMsgZan(String msgId, int position) {
        YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
        request.setMsgId(msgId);
        SendRequets(request, "post", false);
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that built the
     * activity. Banner replies are applied there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CALLID_BANNER_LIST) {
                YBT_SquareTopicBannerResponse_struct datas = (YBT_SquareTopicBannerResponse_struct) msg.obj;
                // An empty or null banner reply leaves the current banners in place instead of
                // clearing the header.
                if (datas.data != null && datas.data.size() > 0) {
                    bannerList.clear();
                    bannerList.addAll(datas.data);
                    initAdapterDataRefresh(false, 0);
                }
            }
        }
    };


    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("square_offline_send_recviver");
        intentFilter.addAction("square_send_success_recviver");
        intentFilter.addAction("square_main_onrefresh");
        intentFilter.addAction("topic_detail_delete_refresh");
        intentFilter.addAction("square_refresh_offline");
        intentFilter.addAction("square_upload_state_error");
        registerReceiver(this.receiver, intentFilter);
    }

    private void unRegRecviver() {
        // Guard only checks the field; it is set when the activity is created and stays non-null.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("square_offline_send_recviver".equals(action)) {
                // A post was queued offline, so the view is rebuilt from the cache and the offline
                // table.
                loadLocalData();
            } else if ("square_send_success_recviver".equals(action)) {
                onRefresh();
            } else if ("square_main_onrefresh".equals(action)) {
                // Refreshes while keeping the number of loaded rows, through
                // backMessageListRefresh.
                backMessageListRefresh();
            } else if ("topic_detail_delete_refresh".equals(action)) {
                // Redraws only if a matching row was found; a post that is not loaded is ignored.
                if (removeMsgById(intent.getStringExtra("msgId"))) {
                    adapter.notifyDataSetChanged();
                }
            } else if (action.equals("square_refresh_offline")) {
                String tempId = intent.getStringExtra("tempId");
                // Progress updates force state 2 on the matching offline row. The `i + 1` skips
                // the header, because offline rows start at adapter index 1.
                int value = intent.getIntExtra("sq_progress", 0);
                if (offlineList != null) {
                    for (int i = 0; i < offlineList.size(); i++) {
                        TopicMessage msg = offlineList.get(i);
                        if (msg.tempId.equals(tempId)) {
                            msg.progress = value;
                            msg.state = 2;
                            adapter.notifyItemChanged(i + 1);
                        }
                    }
                }
            } else if (action.equals("square_upload_state_error")) {
                final String tempId = intent.getStringExtra("tempId");
                // Takes the state from the extra and defaults to 2; an empty tempId skips the
                // update.
                int state = intent.getIntExtra("state", 2);
                if (!TextUtils.isEmpty(tempId) && offlineList != null) {
                    for (int i = 0; i < offlineList.size(); i++) {
                        TopicMessage msg = offlineList.get(i);
                        if (msg.tempId.equals(tempId)) {
                            msg.state = state;
                            adapter.notifyItemChanged(i + 1);
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        unRegRecviver();
        super.onDestroy();
    }

    private void showToTop() {
        img_totop.setVisibility(View.VISIBLE);
        // The click listener is set again on each scroll-state change; tapping jumps to the header
        // and hides the button.
        img_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                img_totop.setVisibility(View.GONE);
            }
        });
    }

    private void dismissToTop() {
        img_totop.setVisibility(View.GONE);
    }


    private void restOfflineUpload() {
        // Resets the stored offline resend state before the upload service is started, so it can
        // pick the queued posts up again.
        SquareDbUtil.updateSquareOfflineMessageStateResend("0");
        // With no network the service is not started; rows stay queued until a retry or the next
        // open.
        if (NetworkProber.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, SPOfflineUploadService.class);
            ServiceStartUtil.startService(YBTAppliction.getInstance(), intent);
        }
    }

    private void showDelMsgDialog(final String msgId, final int position, final int type) {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Binds the dialog window to this activity's window manager before it is shown.
        window.setWindowManager((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除?");

        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Type 0 deletes a local queued post by its tempId and rebuilds the rows
                        // at once; other types wait for the server reply in handlerTopicMsgDelete.
                        if (type == 0) {
                            SquareDbUtil.delOfflineSquareMsg(activity, msgId);
                            initAdapterDataRefresh(true, 0);
                            dialog.dismiss();
                        } else {
                            doTopicMsgDelete(msgId, position);
                        }
                        // Dismisses the dialog in both branches after the confirm action runs.
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onStartResult(int callid, Object code) {
    }

}
