/*
 * Shows the messages of one topic in a list, putting messages kept locally as offline drafts ahead
 * of the ones fetched from the server. A refresh rebuilds the list as offline messages followed by
 * the latest server page (kept in netList), while load-more appends older server pages using the
 * last shown msgId as a cursor. Adapter callbacks drive paging, detail and image screens, likes
 * and deletes, and every request outcome returns through onSuccessResult, onFailResult,
 * onStartResult and onStopResult, told apart by call id. A broadcast receiver, registered in
 * onCreateView and unregistered in onDestroyView, lets other screens trigger refreshes or remove a
 * deleted message.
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
import android.text.TextUtils;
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
import cn.dortanor.ybt.square.db.SquareDbUtil;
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

public class TopicDetailNewFragment extends BaseFragment2 implements TopicMsgAdapter.ITopicMsgListener{
    /**
     * Request code for the message detail screen; it shares the value 0 with
     * CALLID_MESSAGE_REFRESH, but one is an activity request code and the other a network call id,
     * so they never meet.
     */
    private static final int RESULT_DETAIL = 0;

    /**
     * Call ids 0 to 4 are all distinct, which lets the result callbacks pick a handler from the
     * call id alone.
     */
    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 2;
    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 3;
    private static final int CALLID_TOPIC_MSG_DELETE = 4;

    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    TopicMsgAdapter adapter;
    /**
     * Backing list handed to the adapter: offline messages first, then server messages; the
     * adapter shares this instance, so it is changed in place and never replaced.
     */
    List<TopicMessage> list;
    /**
     * Server messages from the last successful refresh, reused to rebuild list when offline
     * messages change before the next response arrives.
     */
    List<TopicMessage> netList;

    private static int CALLID_MESSAGE_REFRESH = 0;
    private static int CALLID_MESSAGE_LOADMORE = 1;

    /**
     * Page-size threshold: a page of 10 or more items (e.g. 10) turns load-more on, while a
     * shorter page (e.g. 7) marks the end.
     */
    private int pageCount = 10;
    /**
     * Set in onLoadMore and cleared in onStopResult, so only one load-more request is in flight at
     * a time.
     */
    private boolean loadMoreIng = false;

    /**
     * Must be set through setTopicId before the view is created, because onViewCreated refreshes
     * straight away with it.
     */
    String topicId;

    TopicDetailActivity activity;


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // List refreshes and send successes only act while the fragment is the visible page;
            // offline sends and main-screen refreshes act on any page.
            if("topic_detail_list_refresh".equals(action) && getUserVisibleHint()){
                doTopicMsgRefresh();
            }else if("square_offline_send_recviver".equals(action)){
                Bundle bundle = intent.getBundleExtra("value");

                // Only events for this fragment's own topic trigger a refresh.
                String id = bundle.getString("topicId");
                if(!TextUtils.isEmpty(topicId) && topicId.equals(id)){
                    doTopicMsgRefresh();
                }
            }else if("square_send_success_recviver".equals(action) && getUserVisibleHint()){
                Bundle bundle = intent.getBundleExtra("value");
                String id = bundle.getString("topicId");
                if(!TextUtils.isEmpty(topicId) && topicId.equals(id)){
                    doTopicMsgRefresh();
                }
            }else if("square_main_onrefresh".equals(action)){
                doTopicMsgRefresh();
            }else if("topic_detail_delete_refresh".equals(action)){

                String msgId = intent.getStringExtra("msgId");
                int ok = -1;
                // Removing inside a for-each is only valid because the loop breaks right after the
                // removal, before the iterator advances again.
                for (TopicMessage message : list) {
                    if(message.msgId.equals(msgId)){
                        list.remove(message);
                        ok = 1;
                        break;
                    }
                }

                // The adapter is notified only when a matching message was found.
                if(ok > 0){
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new ArrayList<>();
        netList = new ArrayList<>();
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        regReceiver();
        return inflater.inflate(R.layout.fragment_topic_detail_new,null);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Starts the first load once the views exist, since the refresh writes to the recycler
        // view and empty layout.
        doTopicMsgRefresh();
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.topic_detail_new_recyclerview);
        emptyLayout = view.findViewById(R.id.topic_detail_new_emptylayout);
        emptyLayout.bindView(recyclerView);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        // Tapping the empty or error layout retries the refresh.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTopicMsgRefresh();
            }
        });
    }



    private void doTopicMsgRefresh(){

        // show locally stored offline messages ahead of the last fetched ones before requesting fresh data
        List<TopicMessage> nativeList = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(), topicId);

        // With no offline messages, whatever is already shown stays until the server response
        // rebuilds the list.
        if(nativeList !=null && nativeList.size() > 0){

            list.clear();
            list.addAll(nativeList);
            // Offline messages come first, then the cached server page, matching the order
            // handlerTopicMsgRefresh produces.
            list.addAll(netList);

            if(adapter == null){
                adapter = new TopicMsgAdapter(getActivity(),list,this);
                recyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }

        }

        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_REFRESH);
        request.setSortType("0");
        request.setTopicId(topicId);
        // Direction 1 with no msgId asks for the newest page; load-more uses -1 with a cursor.
        request.setDirection(1);
        SendRequets(request, "post",false);
    }

    /**
     * Unlike doTopicMsgRefresh, it clears the list first and sends no request, so only offline
     * messages and the cached server page are redrawn.
     */
    private void doTopicMsgRefreshOffline(){

        List<TopicMessage> nativeList = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(), topicId);
        list.clear();

        if(nativeList !=null && nativeList.size() > 0){
            list.addAll(nativeList);
            list.addAll(netList);

            if(adapter == null){
                adapter = new TopicMsgAdapter(getActivity(),list,this);
                recyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void doTopicMsgLoadmore() {
        YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LOADMORE);
        request.setSortType("0");
        request.setTopicId(topicId);
        request.setDirection(-1);
        // The last item's msgId is the paging cursor; an empty list sends "0".
        request.setMsgId((list != null && list.size() > 0) ? list.get(list.size() - 1).msgId : "0");
        SendRequets(request, "post",false);
    }


    /**
     * Only passes to the superclass; the receiver reads the hint through getUserVisibleHint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:

                    TopicMessage topicMessage = (TopicMessage) data.getSerializableExtra("TopicMessage");
                    int position = data.getIntExtra("position", -1);

                    // The default -1 rejects a missing position, and the upper bound guards
                    // against a list that shrank while the detail screen was open.
                    if(position >-1 && position < list.size() ){
                        list.set(position,topicMessage);
                        adapter.notifyItemChanged(position);
                    }


                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only refresh, load-more and delete call ids have handlers; results of the like requests end
     * here without a branch.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {

            YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse)result;
            handlerTopicMsgRefresh(re.datas);
        } else if (result.getCallid() == CALLID_MESSAGE_LOADMORE) {

            YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse)result;
            handlerTopicMsgLoadmore(re.datas);
        }else if(result.getCallid() ==  CALLID_TOPIC_MSG_DELETE){

            YBT_SquareTopicMsgDeleteResponse re = (YBT_SquareTopicMsgDeleteResponse) result;
            handlerTopicMsgDelete(re.datas);
        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_MESSAGE_REFRESH) {
            // A network error is shown only when nothing is on screen, so a failed refresh keeps
            // the messages already listed.
            if(list == null || list.size() <= 0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {

        if (callid == CALLID_MESSAGE_REFRESH) {
            // The loading state likewise replaces only an empty list.
            if(list == null || list.size() <= 0){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {

        // Releases the load-more guard after either list request, whether it succeeded or failed.
        if (callid == CALLID_MESSAGE_REFRESH || callid == CALLID_MESSAGE_LOADMORE) {
            loadMoreIng = false;
        }

        DismissLoadDialog();
    }

    private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct re){
        boolean isLoadMore = false;
        if (1 == re.resultCode) {
            // A response arriving while the fragment is not resumed is dropped and leaves list and
            // netList unchanged.
            if (isResumed()) {
                List<TopicMessage> tempList = re.data;
                if (tempList != null) {

                    if(tempList.size() >=pageCount){
                        isLoadMore = true;
                    }

                    // Both lists are rebuilt from scratch, and the offline messages are read again
                    // from the database so that drafts sent in the meantime are dropped.
                    list.clear();
                    netList.clear();
                    netList.addAll(tempList);
                    list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getContext(), topicId));
                    list.addAll(tempList);

                    if (adapter == null) {
                        adapter = new TopicMsgAdapter(getContext(), list, this);
                        adapter.setLoadMore(isLoadMore);
                        recyclerView.setAdapter(adapter);

                    } else {
                        adapter.setLoadMore(isLoadMore);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Hiding the layout comes first, and the empty check below can then switch it back
                // to the no-data state.
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

        }
        if (list == null || list.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct re){
        boolean isLoadMore = false;
        if (1 == re.resultCode) {
            List<TopicMessage> tempList = re.data;
            if (tempList != null) {

                // Same threshold as a refresh: a full page means another page may exist.
                if(tempList.size() >=pageCount){
                    isLoadMore = true;
                }

                // Older messages are appended after everything shown, offline ones included.
                list.addAll(tempList);
                if (adapter == null) {
                    adapter = new TopicMsgAdapter(getActivity(), list, this);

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
     * Runs when the server confirms a delete requested through onTopicMsgDelete.
     */
    private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct result) {

        String msgId = result.msgId;
        if(1 == result.getResultCode()){
            // The list may have changed since the request, so the message is found by its msgId.
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).msgId.equals(msgId)){
                    list.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * Opens the detail screen for a result, which onActivityResult uses to replace the item at the
     * same position.
     */
    @Override
    public void onClickItemListener(TopicMessage msg,int position) {

        Intent intento = new Intent(getActivity(), SquareMsgInfoActivity.class);
        intento.putExtra("TopicMessage",msg);
        intento.putExtra("position",position);
        startActivityForResult(intento, RESULT_DETAIL);

    }


    /**
     * Here position indexes into msg.files for the preview screen, not into the message list.
     */
    @Override
    public void onClickImageListener(TopicMessage msg,int position) {
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) msg.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        startActivity(intent);
    }

    /**
     * Called by the adapter when the list nears its end; ignored while a load-more request is
     * pending.
     */
    @Override
    public void onLoadMore() {
        if (!loadMoreIng) {
            loadMoreIng = true;
            doTopicMsgLoadmore();
        }
    }

    @Override
    public void onTopicMsgDelete(String msgId,int position) {

        doTopicMsgDelete(msgId,position);

    }

    /**
     * Sends the like request only; this fragment changes no list data for it.
     */
    @Override
    public void addTopicMsgZan(String msgId,int position) {

        YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
        request.setMsgId(msgId);
        SendRequets(request, "post",false);

    }

    @Override
    public void cancelTopicMsgZan(String msgId,int position) {

        YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
        request.setMsgId(msgId);
        SendRequets(request, "post",false);

    }

    /**
     * The position travels with the request, but handlerTopicMsgDelete finds the message by msgId.
     */
    private void doTopicMsgDelete(String msgId,int position){
        YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE,msgId,position);
        SendRequets(request, "post",false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegRecviver();
    }


    /**
     * Covers the five actions handled in receiver; getActivity() must be non-null here, which
     * holds while onCreateView runs.
     */
    private void regReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("topic_detail_list_refresh");
        filter.addAction("square_offline_send_recviver");
        filter.addAction("square_send_success_recviver");
        filter.addAction("square_main_onrefresh");
        filter.addAction("topic_detail_delete_refresh");
        getActivity().registerReceiver(receiver, filter);
    }

    private void unRegRecviver() {
        if(receiver !=null){
            getActivity().unregisterReceiver(receiver);
        }
    }

}
