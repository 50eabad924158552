/*
 * Shows one topic's hot messages (sort type "1") in a paged RecyclerView and keeps that list in
 * step with network replies, detail-screen results and broadcasts. The topic id must be set
 * through setTopicId before the view is created, because onViewCreated starts the first refresh
 * with it. Each request goes out through SendRequets tagged with a call id, and the start,
 * success, fail and stop callbacks route replies by that id. The list field is the one store
 * shared with the adapter, so each change to it is followed by an adapter notify. A receiver,
 * registered for the life of the view, refreshes or prunes the list on app broadcasts.
 */
package cn.dortanor.ybt.ui.square.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.module.square.SquareMsgInfoActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.ui.square.adapter.TopicMsgAdapter;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelRequest;

import java.util.ArrayList;
import java.util.List;

/**话题详情  热门消息*/
public class TopicDetailHotFragment extends BaseFragment2 implements TopicMsgAdapter.ITopicMsgListener {

    /**
     * Request code for the message detail screen; onActivityResult matches it to take back the
     * edited message.
     */
    private final static int RESULT_DETAIL = 0;

    RecyclerView recyclerView;
    EmptyLayout emptyLayout;

    /**
     * Backing list handed to the adapter by reference, so handlers mutate it in place rather than
     * replace it.
     */
    List<TopicMessage> list;
    TopicMsgAdapter adapter;

    String topicId;                 //话题id
    /**
     * Page size, used both to compute the next page number and to decide whether more pages may
     * exist.
     */
    private int pageCount = 10;
    /**
     * Guards onLoadMore against sending a second load-more while one is in flight; cleared in
     * onStopResult.
     */
    private boolean loadMoreIng = false;    //是否正在加载更多

    TopicDetailActivity activity;

    /**
     * Call ids tag each request so the result callbacks can tell the replies apart.
     */
    private static int CALLID_MESSAGE_REFRESH = 0;   //下拉刷新消息列表
    private static int CALLID_MESSAGE_LOADMORE = 1;  //加载更多消息列表
    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 2;  //消息点赞
    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 3;  //消息 取消点赞
    private static final int CALLID_TOPIC_MSG_DELETE = 4;  //删除自己发的消息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh list and a null adapter per view, so the first successful list reply builds a
        // new adapter and attaches it to the new RecyclerView.
        list = new ArrayList<>();
        adapter = null;
        // Paired with unRegRecviver in onDestroyView, so the receiver is live only while the view
        // exists.
        regReceiver();
        return inflater.inflate(R.layout.fragment_topic_detail_new, null);
    }

    public void setTopicId(String topicId){
        this.topicId = topicId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        doTopicMsgRefresh();
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.topic_detail_new_recyclerview);
        emptyLayout = view.findViewById(R.id.topic_detail_new_emptylayout);
        // Lets the empty layout stand in for the RecyclerView while loading, on error or when
        // there is no data.
        emptyLayout.bindView(recyclerView);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_hot_null);
        //设置布局
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        // Tapping the empty or error layout retries the first page.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTopicMsgRefresh();
            }
        });
    }

    /**下拉刷新话题详情列表*/
    private void doTopicMsgRefresh(){
        // Direction 1 with no page set requests the first page, and the reply replaces the whole
        // list.
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_REFRESH);
        request.setSortType("1");
        request.setTopicId(topicId);
        request.setDirection(1);
        SendRequets(request, "post", false);
    }

    /**加载更多话题详情列表*/
    private void doTopicMsgLoadmore(){
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LOADMORE);
        request.setSortType("1");
        request.setTopicId(topicId);
        request.setDirection(-1);
        // The next page number comes from how many items are held, e.g. 20 items with page size 10
        // gives 20/10+1 = page 3.
        request.setPage(String.valueOf(list.size()/pageCount + 1));
        SendRequets(request, "post", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen carries the updated message back.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    TopicMessage message = (TopicMessage) data.getSerializableExtra("TopicMessage");
                    // -1 is the fallback when the position extra is absent, and the bounds check
                    // below then skips the update.
                    int position = data.getIntExtra("position", -1);
                    if (position > -1 && position < list.size()) {
                        list.set(position, message);
                        adapter.notifyItemChanged(position);
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        // Like and unlike replies are not matched here; only list and delete replies change the
        // UI.
        if (resultBase.getCallid() == CALLID_MESSAGE_REFRESH) {
            handlerTopicMsgRefresh(((YBT_SquareTopicMsgListResponse)resultBase).datas);
        } else if (resultBase.getCallid()==CALLID_MESSAGE_LOADMORE){
            handlerTopicMsgLoadmore(((YBT_SquareTopicMsgListResponse)resultBase).datas);
        }else if (resultBase.getCallid()==CALLID_TOPIC_MSG_DELETE) {
            handlerTopicMsgDelete(((YBT_SquareTopicMsgDeleteResponse)resultBase).datas);
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        // A failed refresh shows the network error only when nothing is on screen, so existing
        // items stay visible.
        if (resultBase.getCallid() == CALLID_MESSAGE_REFRESH) {
            if (list==null || list.size()<=0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object object) {
        // The loading state likewise appears only for an empty list, so a refresh over existing
        // content does not blank it.
        if (callid == CALLID_MESSAGE_REFRESH) {
            if (list==null || list.size()<=0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object object) {
        // Runs after success or failure, so the load-more guard is released either way and paging
        // can be retried.
        if (callid == CALLID_MESSAGE_REFRESH || callid == CALLID_MESSAGE_LOADMORE){
            loadMoreIng = false;
        }
        DismissLoadDialog();
    }

    /**下拉刷新*/
    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct data){

        int resultCode = data.resultCode;
        if (1 == resultCode) {
            List<TopicMessage> refreshList = data.data;
            if (refreshList!=null){
                // A full page means more may follow, e.g. 10 items with page size 10 turns
                // load-more on, while 7 turns it off.
                boolean hasMore = refreshList.size() >= pageCount;

                // Clearing and refilling keeps the same list object that the adapter holds.
                list.clear();
                list.addAll(refreshList);
                // The first reply after view creation attaches the adapter; later replies only
                // notify it.
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getContext(), list, this);
                    adapter.setLoadMore(hasMore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(hasMore);
                    adapter.notifyDataSetChanged();
                }
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }

        // This runs whatever the result code is. An empty list always ends with NODATA, overriding
        // the HIDE_LAYOUT set above.
        if (list==null || list.size()<=0){
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**加载更多*/
    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct data){

        int resultCode = data.resultCode;
        // Unlike refresh, load-more appends the page to the items already held.
        if (1 == resultCode) {
            List<TopicMessage> loadList = data.data;
            if (loadList!=null){
                boolean hasMore = loadList.size() >= pageCount;

                list.addAll(loadList);
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getActivity(), list, this);
                    adapter.setLoadMore(hasMore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(hasMore);
                    adapter.notifyDataSetChanged();
                }
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }

        // Same empty check as in refresh, run whatever the result code is.
        if (list==null || list.size()<=0){
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**删除消息*/
    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct data){
        // data.position is the position sent with the delete request, so the item at that index is
        // dropped.
        if (1 == data.getResultCode()){
            list.remove(data.position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickItemListener(TopicMessage message, int position) {
        // Opened for a result so the detail screen can hand back the changed message and its
        // position, handled in onActivityResult under RESULT_DETAIL.
        Intent intent = new Intent(getActivity(), SquareMsgInfoActivity.class);
        intent.putExtra("TopicMessage", message);
        intent.putExtra("position", position);
        startActivityForResult(intent, RESULT_DETAIL);
    }

    @Override
    public void onClickImageListener(TopicMessage message, int position) {
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        // Here position is the tapped image's index within the message's files, not its position
        // in the list.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) message.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Drops repeat triggers while a load-more is pending.
        if (loadMoreIng){
            return;
        }
        loadMoreIng = true;
        doTopicMsgLoadmore();
    }

    @Override
    public void addTopicMsgZan(String msgId, int position) {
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

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
    }

    private void doTopicMsgDelete(String msgId, int position){
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE,msgId,position);
        SendRequets(request, "post", false);
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A detail-list refresh broadcast is acted on only while this page is visible to the
            // user; a square refresh always reloads.
            if ("topic_detail_list_refresh".equals(action) && getUserVisibleHint()){
                doTopicMsgRefresh();
            }else if ("square_main_onrefresh".equals(action)){//广场刷新时同步刷新
                doTopicMsgRefresh();
            }else if("topic_detail_delete_refresh".equals(action)){
                String msgId=intent.getStringExtra("msgId");
                boolean isupdata=false;
                // Removes the first message whose id matches; the break is needed because
                // continuing the for-each after a removal would throw
                // ConcurrentModificationException.
                for (TopicMessage message : list) {
                    if(message.msgId.equals(msgId)){
                        list.remove(message);
                        isupdata=true;
                        break;
                    }
                }
                // The adapter is notified only when a message was actually removed.
                if (isupdata){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegRecviver();
    }

    private void regReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("topic_detail_list_refresh");
        filter.addAction("square_main_onrefresh");
        filter.addAction("topic_detail_delete_refresh");
        getActivity().registerReceiver(receiver, filter);
    }

    private void unRegRecviver(){
        if (receiver != null) {
            // Unregisters from the host activity, the same one the receiver was registered on in
            // regReceiver.
            getActivity().unregisterReceiver(receiver);
        }
    }
}
