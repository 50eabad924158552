/*
 * Shows the messages of one topic by merging offline messages stored in the local database with
 * pages fetched from the server. A refresh first redraws from the database plus the last server
 * page, then asks the server for the newest page. The adapter calls back for paging, likes,
 * deletion, detail and image preview, and onSuccessResult routes each server reply by its call id.
 * list is what the adapter shows, and netList keeps the last refreshed server page so that a
 * database-only redraw can put it back behind the offline rows. topicId should be set through
 * setTopicId before the view is created, because onViewCreated refreshes with it at once.
 */
package cn.dortanor.ybt.ui.square.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import cn.dortanor.common.service.squre.db.SquareDbUtil;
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

public class TopicDetailNewFragment extends BaseFragment2 implements TopicMsgAdapter.ITopicMsgListener {


    //获取Msg列表
    private static int CALLID_MESSAGE_REFRESH = 0x00;
    private static int CALLID_MESSAGE_LOADMORE = 0x01;
    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 0x02;
    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 0x03;
    private static final int CALLID_TOPIC_MSG_DELETE = 0x04;
    /**
     * Request code for the message detail screen; onActivityResult only handles results that carry
     * it.
     */
    private static final int RESULT_DETAIL = 0x00;
    //每页10条
    private int pageCount = 10;
    //current activity
    TopicDetailActivity activity;

    String topicId;
    /**
     * Rows the adapter shows, with offline database messages first and server messages after them
     * in the order received. It is rebuilt in place with clear and addAll, and the adapter is only
     * notified, never given a new list.
     */
    List<TopicMessage> list;
    /**
     * Holds only the latest refresh page, so doTopicMsgRefresh can redraw offline rows plus these
     * before the next reply arrives.
     */
    List<TopicMessage> netList;
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    TopicMsgAdapter adapter;
    /**
     * Keeps at most one load-more request in flight; it is set in onLoadMore and cleared in
     * onStopResult.
     */
    private boolean loadMoreIng = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both lists are recreated each time the view is created, so a new view starts with no
        // rows and no remembered server page.
        list = new ArrayList<>();
        netList = new ArrayList<>();
        regReceiver();
        return inflater.inflate(R.layout.fragment_topic_detail_new, null);
    }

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
        recyclerView = view.findViewById(R.id.topic_detail_new_recyclerview);
        emptyLayout = view.findViewById(R.id.topic_detail_new_emptylayout);
        // Binding lets the layout switch between the RecyclerView and the loading, error and
        // no-data states chosen through setErrorType.
        emptyLayout.bindView(recyclerView);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tapping the empty or error layout retries the refresh.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTopicMsgRefresh();
            }
        });
    }

    /**
     * If the database has offline messages, rows are redrawn at once, then the newest page is
     * requested with direction 1 and no msgId. For example, 2 offline rows plus 10 in netList show
     * 12 rows right away. With no offline messages, the rows on screen stay until the reply.
     */
    private void doTopicMsgRefresh() {
        List<TopicMessage> listTemp = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(), topicId);
        if (null != listTemp && listTemp.size() > 0) {
            list.clear();
            list.addAll(listTemp);
            list.addAll(netList);
            if (adapter == null) {
                adapter = new TopicMsgAdapter(getActivity(), list, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_REFRESH);
        request.setSortType("0");
        request.setTopicId(topicId);
        request.setDirection(1);
        SendRequets(request, "post", false);
    }

    /**
     * Redraws from the database and sends no request. list is cleared before the check, so it is
     * left empty when the database has no offline messages.
     */
    private void doTopicMsgRefreshOffline() {
        List<TopicMessage> listTemp = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(), topicId);
        list.clear();
        if (null != listTemp && listTemp.size() > 0) {
            list.addAll(listTemp);
            list.addAll(netList);
            if (adapter == null) {
                adapter = new TopicMsgAdapter(getActivity(), list, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The msgId of the last row shown is sent as the cursor with direction -1, and an empty list
     * sends "0". Rows ending in msgId "88" therefore ask for the page that follows "88".
     */
    private void doTopicMsgLoadmore() {
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LOADMORE);
        request.setSortType("0");
        request.setTopicId(topicId);
        request.setDirection(-1);
        String msgId = "0";
        if (list != null && list.size() > 0) {
            msgId = list.get(list.size() - 1).msgId;
        }
        request.setMsgId(msgId);
        SendRequets(request, "post", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // position is the one sent from onClickItemListener, so it is only used while it still
        // falls inside list.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_DETAIL) {
            TopicMessage topicMessage = (TopicMessage) data.getSerializableExtra("TopicMessage");
            int position = data.getIntExtra("position", -1);
            if (position > -1 && position < list.size()) {
                list.set(position, topicMessage);
                adapter.notifyItemChanged(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Refresh and load-more replies carry a message list, while delete replies carry a delete
        // struct. Like and unlike replies have no branch here, so their success changes nothing on
        // screen.
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {
            YBT_SquareTopicMsgListResponse response = (YBT_SquareTopicMsgListResponse) result;
            handlerTopicMsgRefresh(response.datas);
        } else if (result.getCallid() == CALLID_MESSAGE_LOADMORE) {
            YBT_SquareTopicMsgListResponse response = (YBT_SquareTopicMsgListResponse) result;
            handlerTopicMsgLoadmore(response.datas);
        } else if (result.getCallid() == CALLID_TOPIC_MSG_DELETE) {
            YBT_SquareTopicMsgDeleteResponse response = (YBT_SquareTopicMsgDeleteResponse) result;
            handlerTopicMsgDelete(response.datas);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed refresh shows the network error only when no rows are shown, so a list already
        // on screen stays visible. Failures of other calls are ignored here.
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {
            if (null == list || list.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        // The loading view appears only for a refresh into an empty list, so rows already shown
        // are never covered by it.
        if (callid == CALLID_MESSAGE_REFRESH) {
            if (null == list || list.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object objResult) {
        // This runs after success or failure, so clearing the flag here always lets the next
        // onLoadMore send a request.
        if (callid == CALLID_MESSAGE_REFRESH || callid == CALLID_MESSAGE_LOADMORE) {
            loadMoreIng = false;
        }
        DismissLoadDialog();
    }

    /**
     * 话题刷新成功
     */
    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct datas) {
        // A reply that arrives while the fragment is not resumed is dropped and list keeps its old
        // rows. A page of 7 messages, fewer than pageCount 10, turns load-more off, while exactly
        // 10 keeps it on.
        if (1 == datas.resultCode && isResumed()) {
            List<TopicMessage> listTopicMessage = datas.data;
            if (null != listTopicMessage) {
                boolean loadmore = true;
                if (listTopicMessage.size() < pageCount) {
                    loadmore = false;
                }
                list.clear();
                netList.clear();
                netList.addAll(listTopicMessage);
                // The offline rows are read from the database again and placed ahead of the new
                // server page, in the same order doTopicMsgRefresh uses.
                list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getContext(), topicId));
                list.addAll(listTopicMessage);
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getContext(), list, this);
                    adapter.setLoadMore(loadmore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(loadmore);
                    adapter.notifyDataSetChanged();
                }
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // This runs even when resultCode is not 1. An empty list always ends with NODATA,
        // overriding the HIDE_LAYOUT set above.
        if (null == list || list.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * 话题上拉加载成功
     */
    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct datas) {
        // Load-more appends to list but leaves netList unchanged. A later doTopicMsgRefresh
        // therefore redraws only the offline rows and the first page until its reply arrives.
        if (1 == datas.resultCode) {
            List<TopicMessage> listTopicMessage = datas.data;
            if (null != listTopicMessage) {
                boolean loadmore = true;
                if (listTopicMessage.size() < pageCount) {
                    loadmore = false;
                }
                list.addAll(listTopicMessage);
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getActivity(), list, this);
                    adapter.setLoadMore(loadmore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadMore(loadmore);
                    adapter.notifyDataSetChanged();
                }
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        if (null == list || list.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * 话题删除成功
     */
    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct datas) {
        if (1 == datas.getResultCode()) {
            // Removes the message whose msgId was sent with the request, wherever it now is.
            removeMsgById(datas.msgId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first row with this msgId, wherever it now is; returns whether one was found.
     */
    private boolean removeMsgById(String msgId) {
        // Each row is expected to have a non-null msgId, since equals is called on it. A null
        // msgId argument matches no row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).msgId.equals(msgId)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClickItemListener(TopicMessage topicMessage, int position) {
        // The detail screen receives the row and its position, and onActivityResult reads the same
        // "position" extra back to replace that row.
        Intent intent = new Intent(getActivity(), SquareMsgInfoActivity.class);
        intent.putExtra("TopicMessage", topicMessage);
        intent.putExtra("position", position);
        startActivityForResult(intent, RESULT_DETAIL);
    }

    @Override
    public void onClickImageListener(TopicMessage topicMessage, int position) {
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        // The cast needs files to be an ArrayList at runtime, or it throws ClassCastException.
        // position is passed on as the preview's starting image.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) topicMessage.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // A second scroll to the end while a page request is pending is ignored.
        if (loadMoreIng) {
            return;
        }
        loadMoreIng = true;
        doTopicMsgLoadmore();
    }

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
        // position travels with the delete request, but the reply is applied by msgId.
        doTopicMsgDelete(msgId, position);
    }

    //点赞
    @Override
    public void addTopicMsgZan(String msgId, int position) {
        // Only the request is sent; the like shown on the row is not changed here.
        YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
        request.setMsgId(msgId);
        SendRequets(request, "post", false);
    }

    //取消点赞
    @Override
    public void cancelTopicMsgZan(String msgId, int position) {
        YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
        request.setMsgId(msgId);
        SendRequets(request, "post", false);
    }

    //删除话题消息
    private void doTopicMsgDelete(String msgId, int position) {
        // The request is built with both the msgId and the adapter position of the row.
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE, msgId, position);
        SendRequets(request, "post", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with regReceiver in onCreateView, so each view lifetime holds
        // one registration.
        unRegRecviver();
    }

    /**
     * Created with the fragment and registered per view; each matched action either refreshes the
     * list or removes one row.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("topic_detail_list_refresh".equals(action)) {
                // Only a fragment marked visible to the user refreshes on this action.
                if (getUserVisibleHint()) {
                    doTopicMsgRefresh();
                }

            } else if ("square_offline_send_recviver".equals(action)) {
                Bundle bundle = intent.getBundleExtra("value");
                if (bundle == null) {
                    return;
                }
                String topicId = bundle.getString("topicId");
                // The bundle's topicId must equal this fragment's non-empty topicId. The refresh
                // then runs even when the fragment is not visible.
                if (!TextUtils.isEmpty(TopicDetailNewFragment.this.topicId) && TopicDetailNewFragment.this.topicId.equals(topicId)) {
                    doTopicMsgRefresh();
                }

            } else if ("square_send_success_recviver".equals(action)) {
                if (getUserVisibleHint()) {
                    Bundle bundle = intent.getBundleExtra("value");
                    if (bundle == null) {
                        return;
                    }
                    String topicId = bundle.getString("topicId");
                    if (TopicDetailNewFragment.this.topicId.equals(topicId)) {
                        doTopicMsgRefresh();
                    }
                }

            } else if ("square_main_onrefresh".equals(action)) {
                // Refreshes unconditionally, whatever topic or visibility.
                doTopicMsgRefresh();
            } else if ("topic_detail_delete_refresh".equals(action)) {
                // The adapter is notified only when a row was removed, so a msgId missing from
                // this list changes nothing. A missing extra gives null, which matches no row.
                if (removeMsgById(intent.getStringExtra("msgId"))) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void regReceiver() {
        IntentFilter interFilter = new IntentFilter();
        interFilter.addAction("topic_detail_list_refresh");
        interFilter.addAction("square_offline_send_recviver");
        interFilter.addAction("topic_detail_list_refresh");
        interFilter.addAction("square_main_onrefresh");
        interFilter.addAction("topic_detail_delete_refresh");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, while broadcasts sent within
        // the app still arrive.
        ContextCompat.registerReceiver(getActivity(), receiver, interFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            // Unregisters from getActivity(), the same context it was registered with.
            getActivity().unregisterReceiver(receiver);
        }
    }
}
