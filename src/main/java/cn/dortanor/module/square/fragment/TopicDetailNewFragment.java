/*
 * Shows one topic's messages in a paged list, putting messages stored offline for this topic (read
 * through SquareDbUtil) ahead of messages fetched through SquarePresenter. init registers a
 * broadcast receiver, builds the adapter over the shared list and starts a refresh. From then on,
 * presenter callbacks, adapter callbacks and broadcasts all change that list in place and notify
 * the adapter. netList keeps the last non-empty network page so offline rows can be merged in
 * front of it again. setTopicId should be called before init, because the first refresh and the
 * broadcast checks read topicId.
 */
package cn.dortanor.module.square.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.square.R;
import cn.dortanor.module.square.adapter.TopicMsgAdapter;
import cn.dortanor.module.square.databinding.TopicDetailFragmentBinding;
import cn.dortanor.module.square.mvp.ISquareView;
import cn.dortanor.module.square.mvp.ISquareZanView;
import cn.dortanor.module.square.mvp.SquarePresenter;
import cn.dortanor.module.square.mvp.SquareZanPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the load-more, item-callback and two presenter view interfaces, so the presenters
 * report back through the result methods below.
 */
@CreatePresenter(presenter = {SquarePresenter.class, SquareZanPresenter.class})
public class TopicDetailNewFragment extends BaseBingingFragment<TopicDetailFragmentBinding> implements BaseQuickAdapter.RequestLoadMoreListener, TopicMsgAdapter.ITopicMsgListener, ISquareView, ISquareZanView {
    @PresenterVariable
    private SquarePresenter presenter;
    @PresenterVariable
    private SquareZanPresenter zanPresenter;

    private TopicMsgAdapter adapter;
    // Rows the adapter displays: offline rows first, then network rows. The adapter was given this
    // instance, so it is only cleared and refilled, never reassigned.
    private List<TopicMessage> list = new ArrayList<>();
    // Last non-empty first page from the server, replaced only by a refresh that returns rows.
    private List<TopicMessage> netList = new ArrayList<>();
    private String topicId;
    @Override
    protected void init(Bundle savedInstanceState) {
        // The receiver is registered before the views exist and is unregistered in onDestroyView.
        regReceiver();
        initView();
        initEvent();
        initData();
    }

    private void initView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mBinding.topicDetailNewRecyclerview.setLayoutManager(manager);
        adapter = new TopicMsgAdapter(getActivity(),list,this);
        // Scrolling to the end of this RecyclerView calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mBinding.topicDetailNewRecyclerview);
        mBinding.topicDetailNewRecyclerview.setAdapter(adapter);
        // Tapping the empty view retries the same refresh that initData runs.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(getContext(), R.mipmap.topic_msg_hot_no_data_icon, () -> {
            doTopicMsgRefresh();
        }));
    }
    private void initEvent(){
        // position indexes list directly, offline rows included, and is passed on with the
        // message.
        adapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/square/squareMsgInfo")
                .withSerializable("topicMessage",list.get(position))
                .withInt("position",position).navigation());
    }
    private void initData(){
        doTopicMsgRefresh();
    }

    // Shows the current offline rows straight away in front of the previous netList, then requests
    // the first page (direction 1, refresh true). When there are no offline rows, the list stays
    // as it is until the result arrives.
    private void doTopicMsgRefresh(){
        //离线消息
        List<TopicMessage> offList = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(),topicId);
        if(null != offList && offList.size()>0){
            list.clear();
            list.addAll(offList);
            list.addAll(netList);
            adapter.notifyDataSetChanged();
        }
        //线上数据
        presenter.setSortType("0");
        presenter.setTopicId(topicId);
        presenter.setDirection(1);
        presenter.squareTopicMsgListGet(true);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.setSortType("0");
        presenter.setTopicId(topicId);
        presenter.setDirection(-1);
        // Paging cursor: the msgId of the last displayed row, or "0" when the list is empty. For
        // example, rows ending in msgId "m42" ask for rows after "m42" with direction -1.
        presenter.setMsgId(list != null && list.size()>0 ? list.get(list.size()-1).getMsgId() : "0");
        presenter.squareTopicMsgListGet(false);
    }

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
    }

    @Override
    public void onClickImageListener(TopicMessage topicMessage, int position) {
        List<FileBean> files = new ArrayList<>();
        // Builds browse entries carrying only each file's md5 and id, in the message's file order.
        for (int i =0;i< topicMessage.getFiles().size();i++){
            FileBean fileBean = new FileBean();
            fileBean.setFileMd5(topicMessage.getFiles().get(i).getFileMd5());
            fileBean.setFileId(topicMessage.getFiles().get(i).getFileId());
            files.add(fileBean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("files",(ArrayList<FileBean>)files);
        bundle.putInt("position",position);
        gotoRouter("/main/mediaBrowse",bundle);
    }

    @Override
    public void addTopicMsgZan(String msgId, int position) {
        zanPresenter.squareTopicZan(msgId);
    }

    @Override
    public void cancelTopicMsgZan(String msgId, int position) {
        zanPresenter.squareTopicZanCancel(msgId);
    }

    @Override
    public void onClickVideoListener(cn.dortanor.common.service.classzone.bean.FileBean filePath) {
        FileBean fileBean = new FileBean();
        fileBean.setFileId(filePath.getFileId());
        // Uses the path built from fileId when fileId is present; with an empty fileId it falls
        // back to the file's URL.
        fileBean.setFilePath(TextUtils.isEmpty(filePath.getFileId()) ? filePath.getFileUrl() :  ImageUtil.fileIdToPath(filePath.getFileId()));
        fileBean.setFileMd5(filePath.getFileMd5());
        ARouter.getInstance().build("/main/videoPlay").withSerializable("fileBean",fileBean).navigation();

    }


    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void resultSquareTopicMsg(TopicMessage topicMessage) {

    }

    @Override
    public void resultSquareTopicMsgListGet(boolean isRefresh,List<TopicMessage> msgList) {
        if(isRefresh){
            if( msgList !=null && msgList.size() >0){
                list.clear();
                netList.clear();
                netList.addAll(msgList);
                //最新话题  离线消息累加
                List<TopicMessage> selList = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getContext(),topicId);
                list.addAll(selList);
                list.addAll(msgList);
            }

        }else if(msgList != null){
            list.addAll(msgList);
        }
        // A page of 10 or more rows may have more behind it. A smaller or null page ends
        // load-more; for example, 7 rows calls loadMoreEnd.
        if(msgList != null && msgList.size() >= 10){
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultSquareTopicBannerGet(List<Banner> msgList) {

    }

    @Override
    public void resultSquareTopicDelete(int position, String msgId) {
        // position must index the current list, offline rows included.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultZan() {

    }

    @Override
    public void resultZanCancel() {

    }


    // Listens for five actions: offline send, list refresh, send success, main refresh and delete.
    private void regReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("square_offline_send_recviver");
        filter.addAction("topic_detail_list_refresh");
        filter.addAction("square_send_success_recviver");
        filter.addAction("square_main_onrefresh");
        filter.addAction("topic_detail_delete_refresh");
        getActivity().registerReceiver(receiver,filter);
    }
    private void unRegRecviver(){
        if(null != receiver){
            getActivity().unregisterReceiver(receiver);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The list-refresh and send-success actions act only while the fragment's visible hint
            // is true. Main refresh always acts, and offline send acts only when its topicId
            // matches this fragment's topic.
            if("topic_detail_list_refresh".equals(action) && getUserVisibleHint()){
                doTopicMsgRefresh();
            }else if("square_offline_send_recviver".equals(action)){
                String topicId1 = intent.getStringExtra("topicId");
                if(!TextUtils.isEmpty(topicId) && topicId.equals(topicId1)){
                    doTopicMsgRefresh();
                }
            }else if("square_send_success_recviver".equals(action) && getUserVisibleHint()){
                //发布成功
                String topicTopicId = intent.getStringExtra("topicId");
                if(topicId.equals(topicTopicId)){
                    doTopicMsgRefresh();
                }
            }else if("square_main_onrefresh".equals(action)){
                doTopicMsgRefresh();
            }else if("topic_detail_delete_refresh".equals(action)){
                String msgId = intent.getStringExtra("msgId");
                //线上数据刷新
                boolean hasItem = false;
                // Deletion is local only: the first row whose msgId matches is removed and no
                // request is made.
                for (TopicMessage topicMessage : list) {
                    if(topicMessage.getMsgId().equals(msgId)){
                        list.remove(topicMessage);
                        hasItem = true;
                        // The break is needed, since continuing the for-each loop after
                        // list.remove would throw ConcurrentModificationException.
                        break;
                    }
                }
                // The adapter is notified only when a row was actually removed.
                if(hasItem){
                    adapter.notifyDataSetChanged();
                }
            }

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in init, so the receiver stops touching
        // list once the view is gone.
        unRegRecviver();
    }

    // Unlike doTopicMsgRefresh, this clears list first and makes no network request; the adapter
    // is notified only when offline rows exist.
    private void doTopicMsgRefreshOffline(){
        //离线消息
        List<TopicMessage> offList = SquareDbUtil.selectSquareMsgByOfflineMsgAndTopicId(getActivity(),topicId);
        list.clear();
        if(null != offList && offList.size()>0){
            list.addAll(offList);
            list.addAll(netList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // The loading indicator appears only while nothing is displayed, so a refresh over
        // existing rows leaves them visible.
        if(list.size() == 0){
            super.showLoading();
        }
    }
}
