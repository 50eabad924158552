/*
 * Shows the square feed: a header banner plus a paged message list that the adapter draws, with
 * swipe-to-refresh, load-more on reaching the end, deletes, likes and a jump-to-top button.
 * Startup fills the banner and list from local cache first (shared preferences and SquareDbUtil),
 * then asks the server for fresh data, so something shows before the network answers. Every
 * request carries one of the call ids below, and the shared result callbacks switch on that id to
 * route each response to its handler. The adapter is built over the fragment's own list and
 * bannerList, which the code only ever changes in place before notifying it. A broadcast receiver
 * registered during setup lets other screens trigger reloads or removals, and is unregistered in
 * onDestroy.
 */
package cn.dortanor.ybt.square.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.square.adapter.TopicMsgAdapter;
import cn.dortanor.ybt.square.db.SquareDbUtil;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.square.network.YBT_SquareTopicBannerRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicBannerResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 广场fragment
 */
public class SquareFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TopicMsgAdapter.ITopicMsgListener {
    /**
     * Call ids are matched against result.getCallid() in onSuccessResult and against callid in
     * onStopResult, so each must stay distinct; the banner id is also reused as the Handler
     * message what.
     */
    private static final int CALLID_BANNER_LIST = 1; // 获取广告
    private static final int CALLID_MESSAGE_LIST_REFRESH = 2; // 广场身息列表刷新
    private static final int CALLID_MESSAGE_LIST_LOADMORE = 3; // 广场身息列表加载更多
    private static final int CALLID_TOPIC_MSG_DELETE = 4; // 删除身息列表的身息
    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 5; // 身息列表的身息赞
    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 6; // 身息列表的身息取消赞

    /**
     * Request code for the detail screen; onActivityResult only acts when it comes back with this
     * code.
     */
    private static final int RESULT_DETAIL = 0;

    View rootView;
    /**
     * Reassigned in onActivityCreated; the refresh handler passes it to SquareDbUtil and item
     * clicks use it as the Intent context.
     */
    Activity activity=getActivity();

    /**
     * 每页加载的身息条数
     */
    private int pageCount=10;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * The list type sent to the server and also the string key under which SquareDbUtil stores and
     * clears cached messages; refresh always sets it to 0.
     */
    int dataType=0;
    TopicMsgAdapter msgAdapter;
    LinearLayoutManager mLayoutManager;
    ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList=new ArrayList<>();

    /**
     * Set when a load-more request is sent and cleared in onStopResult, so at most one load-more
     * call is in flight.
     */
    private boolean loadMoreIng = false;//上拉加载更多

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_square_main,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the fragment is attached, so the Activity is read again before any request
        // or click can use it.
        activity=getActivity();
        // Order matters: bindController creates msgAdapter, which setListener and initDatas both
        // rely on.
        bindController();
        setListener();
        initDatas();
    }

    @Override
    public void bindController() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.spuare_swiperefresh_layout);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.spuare_recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Builds the adapter over list and bannerList; both fields are initialized at
        // construction, so neither is null here.
        initListAdapter();
    }

    @Override
    public void setListener() {
        // This manager replaces the one set in bindController, and the scroll listener queries it,
        // so it must remain the one attached to the RecyclerView.
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes; once the first visible row is index
                // 2 or later the jump-to-top button shows, otherwise it is hidden.
                if (mLayoutManager.findFirstVisibleItemPosition() >= 2)
                    showToTop();
                else
                    dismissToTop();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initDatas() {
        // The receiver is registered once per onActivityCreated and removed in onDestroy.
        regReceiver();
        initTopBanner();
        initLocalMsgData();
        initMessageListRefresh();
        // Marks setup done so setUserVisibleHint can safely touch msgAdapter.
        initState=true;
    }

    private void initListAdapter() {
        msgAdapter = new TopicMsgAdapter(getContext(),list, bannerList, this);
        // These flags make the adapter render offline messages, a header row and the user's own
        // messages.
        msgAdapter.setShowOffline(true); // 显示离线身迹
        msgAdapter.setShowHeader(true); // 显示头部Head
        msgAdapter.setShowMyMessage(true); // 显示个人身迹
        mRecyclerView.setAdapter(msgAdapter);
    }

    /*
        获取最新的头部广告栏
     */
    private void initTopBanner() {
        // A null result means no banner has been cached yet, so only the network request below
        // fills the banner.
        String contentBanner = SharePreTableUtil.selectSharePr(getContext(), "Square_banner_lists");
        if (contentBanner!=null) {
            // The cached string is the raw body saved from an earlier successful banner response,
            // so it parses into the same struct.
            YBT_SquareTopicBannerResponse_struct cachedBanner = new Gson().fromJson(contentBanner, YBT_SquareTopicBannerResponse_struct.class);
            if (cachedBanner.data != null) {
                bannerList.addAll(cachedBanner.data);
            }
        }
        YBT_SquareTopicBannerRequest request = new YBT_SquareTopicBannerRequest(CALLID_BANNER_LIST);
        // Cached banners show at once; the response replaces them only if it brings a non-empty
        // list.
        SendRequets(request, "post", false);
    }

    private void initLocalMsgData() {
        // Offline messages are placed before cached server messages, matching the order the
        // refresh handler rebuilds.
        list.clear();
        list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(getContext()));
        list.addAll(SquareDbUtil.selectSquareMsg(getContext(), String.valueOf(dataType), null));
        // Ten or more items turns on the adapter's load-more footer; for example 4 offline plus 6
        // cached gives 10 and enables it, while 9 does not.
        if (list.size() >= 10) {
            msgAdapter.setLoadMore(true);
        } else {
            msgAdapter.setLoadMore(false);
        }
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initDatas finishes this only forwards to super, since the adapter may not exist
        // yet.
        if(isVisibleToUser&&initState){
            msgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新
     */
    private void initMessageListRefresh() {
        dataType=0;
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
        // Direction 1 asks for the newest page; no msgId anchor is set.
        request.setDirection(1);
        request.setDataType(dataType);
        SendRequets(request, "post", false);
    }

    /**
     * 后台加载条数
     */
    private void backMessageListRefresh() {
        dataType = 0;
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
        request.setDirection(1);
        request.setDataType(dataType);
        // Keeps the list size across a background reload: with 23 items shown the page size sent
        // is "23", so the refresh handler, which clears and rebuilds the list, does not shrink it
        // to one page; at 10 or fewer the request's own page size applies.
        if(list.size()>pageCount){
            request.setPageSize(String.valueOf(list.size()));
        }
        SendRequets(request, "post", false);
    }

    /**
     * 上拉加载更多
     */
    private void initMessageListLoadmore() {
        int dataType=0;
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_LOADMORE);
        // Direction -1 pages backwards from the anchor message.
        request.setDirection(-1);
        // Anchors on the last item's msgId, for example the 20th message when 20 are shown; an
        // empty list sends "0".
        request.setMsgId((list != null && list.size() > 0) ? list.get(list.size() - 1).msgId : "0");
        request.setDataType(dataType);
        SendRequets(request, "post", false);
    }

    /**
     * 删除身息
     */
    private void doTopicMsgDelete(String msgId, int position) {
        // The msgId comes back in the response, so the response removes that message wherever it
        // now is.
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE, msgId, position);
        SendRequets(request, "post", false);
    }

    /**
     * 返回成功调用接口方法
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Only calls listed here are handled; any other id is ignored.
        switch (result.getCallid()) {
            case CALLID_BANNER_LIST:
                YBT_SquareTopicBannerResponse response = (YBT_SquareTopicBannerResponse) result;
                if (response.datas.resultCode == 1) {
                    // Saves the raw response body under the key initTopBanner reads, so the next
                    // start shows these banners immediately.
                    SharePreTableUtil.insertSharePre(getContext(), "Square_banner_lists", response.content);
                    // The banner list is changed inside mHandler, on the thread that created it,
                    // rather than in this callback.
                    mHandler.obtainMessage(CALLID_BANNER_LIST, response.datas).sendToTarget();
                }
                break;

            case CALLID_MESSAGE_LIST_REFRESH:
                YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse) result;
                // The refresh handler does nothing unless resultCode is 1 and data is non-null.
                handlerTopicMsgRefresh(re.datas);
                break;
            case CALLID_MESSAGE_LIST_LOADMORE:
                YBT_SquareTopicMsgListResponse re1 = (YBT_SquareTopicMsgListResponse) result;
                handlerTopicMsgLoadmore(re1.datas);
                break;
            case CALLID_TOPIC_MSG_DELETE:
                YBT_SquareTopicMsgDeleteResponse re3 = (YBT_SquareTopicMsgDeleteResponse) result;
                handlerTopicMsgDelete(re3.datas);
                break;
            case CALLID_TOPIC_MSG_ZAN_ADD:
                // A like or unlike result is only cast; neither the list nor the adapter is
                // updated here.
                YBT_TopicMsgZanAddResponse response5 = (YBT_TopicMsgZanAddResponse) result;
                break;
            case CALLID_TOPIC_MSG_ZAN_CANCEL:
                YBT_TopicMsgZanCancelResponse response6 = (YBT_TopicMsgZanCancelResponse) result;
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Stops the refresh spinner on failure; the load-more guard is reset in onStopResult.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Only the two list calls own the load-more guard, so it is reset after either of them
        // finishes, success or failure.
        if (callid == CALLID_MESSAGE_LIST_REFRESH || callid == CALLID_MESSAGE_LIST_LOADMORE) {
            loadMoreIng = false;
        }
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A Handler created with no Looper argument binds to the thread that constructs the fragment,
     * where banner updates then run.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALLID_BANNER_LIST:
                    YBT_SquareTopicBannerResponse_struct datas=(YBT_SquareTopicBannerResponse_struct) msg.obj;
                    // An empty or missing banner list keeps whatever banners are already shown
                    // instead of clearing them.
                    if(datas.data!=null && datas.data.size()>0){
                        bannerList.clear();
                        bannerList.addAll(datas.data);
                        msgAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * 广场信息列表刷新
     *
     * @param re
     */
    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct re) {
        if (1 == re.resultCode) {
            List<TopicMessage> tempList = re.data;
            if(tempList!=null){
                boolean isLoadMore;
                // Same rule as the local load: ten or more returned items means another page may
                // exist.
                if (tempList.size() >= 10) {   isLoadMore=true;}
                else {  isLoadMore=false; }

                // Order matters: the stored page for this data type is deleted before the new page
                // is inserted, so the cache holds only the latest page; offline messages are then
                // put back ahead of the server data.
                SquareDbUtil.delateSquareMsg(activity, String.valueOf(dataType),null);//删除
                list.clear();
                list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(getContext()));//离线消息
                list.addAll(tempList);
                SquareDbUtil.insertSquareMsg(activity, tempList, String.valueOf(dataType)); //插入数据

                msgAdapter.setLoadMore(isLoadMore);
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shared list of messages shown by the adapter; offline messages come first, then server
     * messages in the order received.
     */
    List<TopicMessage> list=new ArrayList<TopicMessage>();
    /**
     * 广场身息列表加载更多
     *
     * @param re
     */
    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct re) {
        if (1 == re.resultCode) {
            List<TopicMessage> tempList = re.data;
            if(tempList!=null){
                boolean isLoadMore;
                if (tempList.size() >= 10) {
                    isLoadMore=true;
                }else{
                    isLoadMore=false;
                }
                // Appends the older page after the current items without touching the local
                // database, so only the first page is cached.
                list.addAll(tempList);
                msgAdapter.setLoadMore(isLoadMore);
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除身息
     *
     * @param result
     */
    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct result) {
        // Removes at most one entry, the first whose msgId equals the one in the response; a null
        // msgId skips the loop.
        if (1 == result.getResultCode()) {
            //从列表中移除该身息
            String msgId = result.msgId;
            for (int i = 0; msgId != null && i < list.size(); i++) {
                if (msgId.equals(list.get(i).msgId)) {
                    list.remove(i);
                    break;
                }
            }
            // Notifies even when no entry matched.
            msgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right://发送身息
                Intent intento = new Intent(getContext(), SquareMsgNewActivity.class);
                startActivity(intento);
                break;
            case R.id.btn_right_msg://身息消息提醒
                intento = new Intent(getContext(), TopicMsgRemindActivity.class);
                startActivity(intento);
                break;
            case R.id.topic_more://身息话题分类
                intento = new Intent(getContext(), SquareTopicListActivity.class);
                startActivity(intento);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MainActivity.RESULT_OK is the inherited Activity.RESULT_OK constant.
        if (resultCode == MainActivity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    TopicMessage topicMessage = (TopicMessage) data.getSerializableExtra("TopicMessage");
                    int position = data.getIntExtra("position", -1);
                    // The default of -1, or an index past the end after the list changed, leaves
                    // the list untouched.
                    if (position > -1 && position < list.size()) {
                        list.set(position, topicMessage);
                        // Adapter positions run one ahead of list indices: list index 2 is redrawn
                        // as adapter row 3.
                        msgAdapter.notifyItemChanged(position+1);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity in the task, finishing the activities above
     * it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture and the send-success broadcast both reload the first page through this
        // method.
        initMessageListRefresh();
    }

    @Override
    public void onClickItemListener(TopicMessage msg, int position) {
        Intent intento = new Intent(activity, SquareMsgInfoActivity.class);
        intento.putExtra("TopicMessage", msg);
        // The adapter reports row positions including the header, so 1 is subtracted to get the
        // list index returned later; tapping row 3 sends 2.
        intento.putExtra("position", position - 1);
        startActivityForResult(intento, RESULT_DETAIL);
    }

    @Override
    public void onClickImageListener(TopicMessage msg, int position) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // Here position is the tapped image's index within this message's files, not a list row.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) msg.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        intent.putExtra(ImagePreviewActivity.CREATE_ID, msg.creatorId);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Calls arriving while a load-more is in flight are dropped until onStopResult clears the
        // flag.
        if (!loadMoreIng) {
            loadMoreIng = true;
            initMessageListLoadmore();
        }
    }

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
        doTopicMsgDelete(msgId, position);
    }

    @Override
    public void addTopicMsgZan(String msgId, int position) {
        // Position is not used; only the message id is sent.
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
     * Looked up lazily on first use and cached.
     */
    private ImageView img_totop; // 置顶快捷键id
    /**
     * Set at the end of initDatas to show that the adapter and data are ready.
     */
    private boolean initState = false;
    /**
     * 快捷置顶
     */
    private void showToTop() {
        if (img_totop == null) {
            img_totop = (ImageView) getView().findViewById(R.id.img_totop);
        }
        img_totop.setVisibility(View.VISIBLE);
        // A new click listener is set on each call; tapping scrolls to the first row and hides the
        // button at once.
        img_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                img_totop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 取消快捷置顶
     */
    private void dismissToTop() {
        if (img_totop == null) {
            img_totop = (ImageView) getView().findViewById(R.id.img_totop);
        }
        img_totop.setVisibility(View.GONE);
    }

    /**
     * 注册广播
     */
    private void regReceiver() {
        // These four actions are the ones the receiver below tells apart.
        IntentFilter filter = new IntentFilter();
        filter.addAction("square_offline_send_recviver");
        filter.addAction("square_send_success_recviver");
        filter.addAction("square_main_onrefresh");
        filter.addAction("topic_detail_delete_refresh");
        // Registered on the context, so it must be removed through the same context in onDestroy.
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * 注销广播
     */
    private void unRegRecviver() {
        // The receiver field is assigned at construction, so this check always passes.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * 广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Offline-send reloads only from the local database; send-success fetches the first
            // page; the main refresh action keeps the current list length.
            if("square_offline_send_recviver".equals(action)){
                initLocalMsgData();
            }else if("square_send_success_recviver".equals(action)){
                onRefresh();
            }else if("square_main_onrefresh".equals(action)){
                backMessageListRefresh();
            }else if("topic_detail_delete_refresh".equals(action)){
                // Removes the first cached message whose msgId matches the extra and notifies only
                // if one was found.
                String msgId = intent.getStringExtra("msgId");
                int ok=-1;
                for (TopicMessage topicMessage : list) {
                    if (topicMessage.msgId.equals(msgId)) {
                        list.remove(topicMessage);
                        ok=1;
                        // Leaving the loop right after the removal keeps the for-each iterator
                        // from advancing over the changed list.
                        break;
                    }
                }
                if(ok>0){
                    msgAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration made in initDatas.
        unRegRecviver();
        super.onDestroy();
    }
}
