/*
 * Shows a topic's messages in a paged RecyclerView backed by one list that the adapter reads
 * directly. onViewCreated starts a refresh that replaces the list, and the adapter's onLoadMore
 * appends later pages, guarded by loadMoreIng until onStopResult. Responses arrive in
 * onSuccessResult and are routed by call id, while the EmptyLayout shows loading, error or no-data
 * states only over an empty list. A receiver registered in onCreateView and removed in
 * onDestroyView reloads the list or drops a deleted message. setTopicId must run before the view
 * is created, since the first refresh sends topicId.
 */
package cn.dortanor.ybt.square.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.square.activity.SquareMsgInfoActivity;
import cn.dortanor.ybt.square.activity.TopicDetailActivity;
import cn.dortanor.ybt.square.adapter.TopicMsgAdapter;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelRequest;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailHotFragment extends BaseFragment2 implements TopicMsgAdapter.ITopicMsgListener {
    TopicDetailActivity activity;
    /**
     * Request code for the detail screen; onActivityResult only acts on results carrying it.
     */
    private static final int RESULT_DETAIL = 0;

    /**
     * Call ids tag each request so the shared result callbacks can tell which request a response
     * belongs to.
     */
    private static int CALLID_MESSAGE_REFRESH = 0;
    private static int CALLID_MESSAGE_LOADMORE = 1;
    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 2;
    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 3;
    private static final int CALLID_TOPIC_MSG_DELETE = 4;

    RecyclerView recyclerView;
    TopicMsgAdapter adapter;
    List<TopicMessage> list;
    EmptyLayout emptyLayout;

    String topicId;

    /**
     * Page size: a response with at least this many items turns on load more, and the next page
     * number is derived from it.
     */
    private int pageCount = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before regReceiver, because the receiver's delete branch iterates this list as
        // soon as broadcasts can arrive.
        list = new ArrayList<>();
        // Registered on the host activity here and unregistered in onDestroyView; each new view
        // registers again, so the two calls must stay paired.
        regReceiver();
        // Inflated without a parent, so the layout params of the layout's root are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_topic_detail_new, null);
    }


    /**
     * Must be set before onViewCreated, whose first refresh sends this id.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        doTopicMsgRefresh();
    }


    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.topic_detail_new_recyclerview);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.topic_detail_new_emptylayout);
        emptyLayout.bindView(recyclerView);

        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_hot_null);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        // Tapping the empty layout retries the first page, which is how a user recovers from the
        // network error state.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTopicMsgRefresh();
            }
        });

    }

    /**
     * Asks for the first page with direction 1 and no page number, using the same sort type as
     * load more; the result replaces the list.
     */
    private void doTopicMsgRefresh() {
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_REFRESH);
        request.setSortType("1");
        request.setTopicId(topicId);
        request.setDirection(1);
        SendRequets(request, "post", false);
    }

    /**
     * Fetches the next page and appends it; direction -1 sets it apart from a refresh.
     */
    private void doTopicMsgLoadmore() {
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LOADMORE);
        request.setSortType("1");
        request.setTopicId(topicId);
        request.setDirection(-1);
        // Integer division drops the remainder: 10 items gives 10/10+1 = 2, and 25 items gives
        // 25/10+1 = 3.
        int page = (list.size()/pageCount) + 1;
        request.setPage(String.valueOf(page));
        SendRequets(request, "post", false);
    }


    /**
     * Only defers to the superclass; the visible hint it records is read by the receiver before a
     * list refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful returns are applied; any other result code leaves the row as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    TopicMessage topicMessage = (TopicMessage) data.getSerializableExtra("TopicMessage");
                    // Defaults to -1 when the extra is missing, which the range check rejects, as
                    // it does a position past the end of the list.
                    int position = data.getIntExtra("position", -1);
                    if(position > -1 && position < list.size()){
                        // Puts the message returned by the detail screen in place and redraws only
                        // that row.
                        list.set(position, topicMessage);
                        adapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Routes by call id; zan add and zan cancel responses match no branch and leave the list
        // as it is.
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {
            YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse) result;
            handlerTopicMsgRefresh(re.datas);
        } else if (result.getCallid() == CALLID_MESSAGE_LOADMORE) {
            YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse) result;
            handlerTopicMsgLoadmore(re.datas);
        } else if(result.getCallid() == CALLID_TOPIC_MSG_DELETE) {
            YBT_SquareTopicMsgDeleteResponse re = (YBT_SquareTopicMsgDeleteResponse) result;
            // datas is cast to the delete struct, which carries the position that was given to the
            // delete request.
            handlerTopicMsgDelete((YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct) re.datas);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {
			// A failed refresh shows the network error only when there is nothing on screen; rows
			// already loaded stay visible.
			if(list == null || list.size() <= 0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if (callid == CALLID_MESSAGE_REFRESH) {
            // The loading state only covers an empty list, so a refresh over existing rows keeps
            // them visible.
            if(list == null || list.size() <= 0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Clearing the flag when either paging call ends lets the next onLoadMore send a request;
        // left set, paging would stop.
        if (callid == CALLID_MESSAGE_REFRESH || callid == CALLID_MESSAGE_LOADMORE) {
            loadMoreIng = false;
        }
        // Runs for every call id, so any dialog shown for a request is closed.
        DismissLoadDialog();
    }

    /**
     * Set by onLoadMore before it sends a page request and cleared in onStopResult, so repeated
     * load-more triggers send one request at a time.
     */
    private boolean loadMoreIng = false;


    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct re) {
        boolean isLoadMore = false;
        // A resultCode of 1 is the only case treated as success here.
        if (1 == re.resultCode) {
            List<TopicMessage> tempList = re.data;
            if(tempList != null){
                // A full page of 10 or more items means more may follow, so load more stays on;
                // fewer turns it off.
                if(tempList.size() >= pageCount){
                    isLoadMore = true;
                }
                // Cleared and refilled in place rather than replaced, because the adapter holds
                // this same list instance.
                list.clear();
                list.addAll(tempList);
                // The adapter is created on the first non-null response and reused afterwards.
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getContext(),list, this);
                    adapter.setLoadMore(isLoadMore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(isLoadMore);
                    adapter.notifyDataSetChanged();
                }
            }
            // Hidden on any reported success, even with null data; the check below then shows no
            // data if the list is still empty.
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // Runs for failed result codes too, so an error response over an empty list shows the
        // no-data state.
        if (list == null || list.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }

    }

    /**
     * Same flow as a refresh, except the page is appended, so earlier pages stay in place.
     */
    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct re) {
        boolean isLoadMore = false;
        if (1 == re.resultCode) {
            List<TopicMessage> tempList = re.data;
            if(tempList != null){
                if(tempList.size() >= pageCount){
                    isLoadMore = true;
                }
                list.addAll(tempList);
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getActivity(),list, this);
                    adapter.setLoadMore(isLoadMore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(isLoadMore);
                    adapter.notifyDataSetChanged();
                }
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        if (list == null || list.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * list.remove gets an int, so it removes by index, using the position that was passed when the
     * delete request was built.
     */
    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct result) {
        if(1 == result.getResultCode()){
            list.remove(result.position);
            adapter.notifyDataSetChanged();
        }
    }

    //进入详情
    @Override
    public void onClickItemListener(TopicMessage msg, int position) {
        // The message and its position go to the detail screen; both come back in onActivityResult
        // under RESULT_DETAIL so the matching row is replaced.
        Intent intento = new Intent(getActivity(), SquareMsgInfoActivity.class);
        intento.putExtra("TopicMessage", msg);
        intento.putExtra("position", position);
        startActivityForResult(intento, RESULT_DETAIL);
    }

    //进入预览
    @Override
    public void onClickImageListener(TopicMessage msg, int position) {
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        // files is passed as an ArrayList so it goes in as a Serializable extra, along with the
        // position the adapter reported.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST,(ArrayList)msg.files);
        intent.putExtra(ImagePreviewActivity.POSITION,position);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Ignores triggers while a page request is in flight.
        if(!loadMoreIng){
            loadMoreIng = true;
            doTopicMsgLoadmore();
        }

    }

    @Override
    public void onTopicMsgDelete(String msgId,int position) {
    }

    @Override
    public void addTopicMsgZan(String msgId,int position) {
        // Only the message id is sent; the list and adapter are left as they are here.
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


    private void doTopicMsgDelete(String msgId,int position) {
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE,msgId,position);
        SendRequets(request, "post", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so the receiver does not outlive this view.
        unRegRecviver();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A list refresh broadcast reloads only while this page is the one shown, whereas the
            // main refresh broadcast reloads regardless.
            if ("topic_detail_list_refresh".equals(action)) {
                if(getUserVisibleHint()){//判断是否显示给用户
                    doTopicMsgRefresh();
                }

            }else if("square_main_onrefresh".equals(action)){
                doTopicMsgRefresh();
            }else if("topic_detail_delete_refresh".equals(action)){//删除了消息
                // Removes the first message whose id matches; the break is needed because removing
                // during a for-each would make the next iteration throw
                // ConcurrentModificationException.
                String msgId = intent.getStringExtra("msgId");
                // post only records whether anything was removed, so the adapter is redrawn only
                // when the list changed.
                int post = -1;
                for(TopicMessage msg : list){
                    if(msg.msgId.equals(msgId)){
                        list.remove(msg);
                        post = 1;
                        break;
                    }
                }
                if(post > 0){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Registered with the host activity, not the fragment, so getActivity must be non-null both
     * here and when unregistering.
     */
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("topic_detail_list_refresh");
        filter.addAction("square_main_onrefresh");
        filter.addAction("topic_detail_delete_refresh");
        getActivity().registerReceiver(receiver, filter);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
}
