/*
 * Shows the square feed as one adapter list: a banner header row, then rows for locally stored
 * messages still waiting to upload, then messages fetched from the server. On start it registers a
 * broadcast receiver and builds the list view. It then resets and restarts offline uploads, asks
 * the presenter for the newest server page, and fills the list from the banner cache and the
 * database. Presenter callbacks replace or extend the server list, and a non-empty refresh is
 * mirrored into the database, while load-more uses the msgId of the last message as its cursor.
 * Broadcasts from uploads and other screens update rows after a one-second delay, and the receiver
 * is unregistered in onDestroyView.
 */
package cn.dortanor.module.square.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicMsgEntity;
import cn.dortanor.common.service.squre.bean.TopicMsgHeaereEntity;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.square.R;
import cn.dortanor.module.square.adapter.SquareMsgAdapter;
import cn.dortanor.module.square.databinding.SquareFragmentMainBinding;
import cn.dortanor.module.square.mvp.ISquareView;
import cn.dortanor.module.square.mvp.ISquareZanView;
import cn.dortanor.module.square.mvp.SquarePresenter;
import cn.dortanor.module.square.mvp.SquareZanPresenter;
import cn.dortanor.module.square.service.SquareMsgUpload;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场页
 */
@CreatePresenter(presenter = {SquarePresenter.class, SquareZanPresenter.class})
public class SquareFragment extends BaseBingingFragment<SquareFragmentMainBinding> implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, SquareMsgAdapter.ITopicMsgListener, ISquareView, ISquareZanView {

    // Injected through the @CreatePresenter list; it serves banner, list and delete requests,
    // whose results come back through the ISquareView callbacks below.
    @PresenterVariable
    private SquarePresenter presenter;
    // Sends like and unlike requests; their results land in resultZan and resultZanCancel, which
    // do nothing here.
    @PresenterVariable
    private SquareZanPresenter zanPresenter;
    private SquareMsgAdapter adapter;
    // Backing list of the adapter, kept in a fixed order: index 0 is the banner header, then one
    // type-1 row per offlineList entry, then one type-2 row per list entry. Server message i of
    // list therefore sits at index i + 1 + offlineList.size(); with 2 offline messages, list index
    // 3 is entry 6. Every method that indexes into it relies on this order.
    List<MultiItemEntity> entityList = new ArrayList<>();

    private LinearLayoutManager llm;

    // Request code for the detail screen; onActivityResult only acts on results carrying it.
    private static final int RESULT_DETAIL = 0;

    /**
     * 本地存储相对应的MessageType
     */
    private int dataType = 0;

    // The header entity is built from this list object, so it is cleared and refilled in place
    // rather than replaced.
    ArrayList<Banner> bannerList = new ArrayList<>();
    // Server messages in display order; the msgId of its last entry is the load-more cursor, and a
    // non-empty refresh stores it in the database.
    List<TopicMessage> list = new ArrayList<>();
    /**
     * 离线状态的状态消息集合
     */
    List<TopicMessage> offlineList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the two calls must stay paired.
        regReceiver();
        initView();
        initEvent();
        // initData runs last because the steps it starts use the adapter created in initView.
        initData();

    }

    private void initView() {
        llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(llm);
        // The adapter gets entityList itself, so later edits to that list show up after a notify
        // call.
        adapter = new SquareMsgAdapter(getActivity(), entityList, this);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        // 设置刷新事件
        mBinding.refreshLayout.setOnRefreshListener(this);
        // 向上滑动时、显示 回到顶部
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取当前第一条可见的view的索引
                int currentPosition = llm.findFirstVisibleItemPosition();
                // The back-to-top button shows once the first visible row is index 2 or later,
                // i.e. past the header and one message; this runs only when the scroll state
                // changes, not on every scrolled pixel.
                if (currentPosition >= 2) {
                    showToTop();
                } else {
                    // 隐藏 回到顶部
                    dismissToTop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 子view事件
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            /***
             * 删除本地消息
             */
            if (view1.getId() == R.id.item_error_del) {
                // The clicked item is cast to TopicMsgEntity, and its tempId is passed with sqType
                // 0, which deletes the local copy without any server call.
                TopicMsgEntity topicMsgEntity = (TopicMsgEntity) adapter1.getItem(position);
                showDelMsgDialog(topicMsgEntity.getMessage()
                        .getTempId(), position, 0);
            } else if (view1.getId() == R.id.item_error_send) {
                /***
                 * 消息重发
                 */
                TopicMsgEntity topicMsgEntity = (TopicMsgEntity) adapter1.getItem(position);
                TopicMessage topicMessage = topicMsgEntity.getMessage();
                // Only messages in a state above 2 are resent: the state goes back to 0 in memory
                // and in the database, then the upload service restarts all offline uploads.
                if (topicMessage.getState() > 2) {
                    topicMessage.setState(0);
                    SquareDbUtil.updateOfflineSquareMsgState(getActivity(), "0", topicMessage.getMsgId());
                    // 启动重发
                    SquareMsgUpload.getInstance(getActivity())
                            .restartAllOfflineUpload();
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Type 2 marks server messages, so the header and offline rows open nothing. The
            // position sent on has the header and offline rows subtracted, making it a list index
            // that onActivityResult uses to put the edited message back.
            if (adapter1.getItemViewType(position) == 2) {
                TopicMsgEntity topicMsgEntity = (TopicMsgEntity) adapter1.getItem(position);
                ARouter.getInstance().build("/square/squareMsgInfo")
                        .withSerializable("topicMessage", topicMsgEntity.getMessage())
                        .withInt("position", position - 1 - offlineList.size())
                        .navigation(mActivity, RESULT_DETAIL);

            }
        });

    }


    private void initData() {
        // 重启离线上传
        restOfflineUpload();
        // 广场导航栏下消息列表的刷新
        onRefresh();
        // 加载本地数据
        loadLocalData();
    }

    /**
     * 启动离线上传
     */
    private void restOfflineUpload() {
        // 重置所有离线消息状态
        SquareDbUtil.updateSquareOfflineMessageStateResend("0");
        // 有网络 时 直接开始本地消息的重发
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            SquareMsgUpload.getInstance(getActivity())
                    .restartAllOfflineUpload();
        }
    }

    /**
     * 广场导航栏下消息列表的刷新
     */
    private void initMessageListRefresh() {
        // Refreshes use data type 0, the same type under which loadLocalData reads and
        // resultSquareTopicMsgListGet stores messages.
        dataType = 0;
        // Banners are requested only while none are held, so once the cache or a result has filled
        // bannerList, refreshes skip this request.
        if (bannerList.size() <= 0) {
            // 获取广告栏
            presenter.squareTopicBannerGet();
        }
        // 拉取服务器数据
        presenter.setDirection(1);
        presenter.setDataType(dataType);
        presenter.setMsgId("");
        presenter.squareTopicMsgListGet(true);
    }

    /**
     * 加载本地缓存数据
     */
    private void loadLocalData() {
        // 加载缓存的广告数据
        String bannerStr = SharePrefUtil.getInstance().getSquareBannerList();
        // An empty cache leaves the current banners untouched.
        if (!TextUtils.isEmpty(bannerStr)) {
            bannerList.clear();
            bannerList.addAll(GsonUtil.getInstance().toListObject(bannerStr, Banner.class));
        }

        /***
         * 直接从数据库拿数据
         */
        List<TopicMessage> offList = SquareDbUtil.selectSquareMsg(getActivity(), String.valueOf(dataType), null);
        // Stored server messages of the current data type, read with no extra filter, replace
        // list.
        list.clear();
        list.addAll(offList);

        // Rebuilds entityList from banners, offline messages and list; callers notify the adapter
        // themselves.
        initAdapterDataRefresh();
    }

    /**
     * 注册广播
     */
    private void regReceiver() {
        // These action names must match what the senders broadcast; onReceive handles each of
        // them.
        IntentFilter intentFilter = new IntentFilter();
        // 离线消息发送
        intentFilter.addAction("square_offline_send_recviver");
        // 广场消息发送成功 广播
        intentFilter.addAction("square_send_success_recviver");
        // 广场 onrefresh 监听
        intentFilter.addAction("square_main_onrefresh");
        // 删除
        intentFilter.addAction("topic_detail_delete_refresh");
        // 离线进度刷新
        intentFilter.addAction("square_refresh_offline");
        // 离线 错误状态刷新
        intentFilter.addAction("square_upload_state_error");

        // Registered on the host activity, so it has to be unregistered on that same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    // Used only to delay broadcast handling by 1000 ms; handleMessage adds nothing to the default
    // behaviour.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * 广场 消息列表的刷新
     */
    private void backMessageListRefresh() {
        // 拉取服务器数据
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resets the stored new-message mark to 0.
        if (isVisibleToUser) {
            SharePrefUtil.getInstance()
                    .saveSquareNewMsgMark(0);
        }
    }

    @Override
    public void onRefresh() {
        initMessageListRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载更多数据
        /***
         * 加载更多数据本地不拉取
         */
        /***
         * 获取最后一条的 msgId
         */
        dataType = 0;

        presenter.setDirection(-1);
        // The msgId of the last server message is the paging cursor, with "0" sent when list is
        // empty; false marks the result as a page to append.
        presenter.setMsgId(list != null && list.size() > 0 ? list.get(
                list.size() - 1).getMsgId() : "0");
        presenter.setDataType(dataType);
        presenter.squareTopicMsgListGet(false);
    }

    @Override
    public void onTopicMsgDelete(String ad, int position) {
        // sqType 1 marks a server message, so confirming asks the presenter to delete it instead
        // of touching the database.
        showDelMsgDialog(ad, position, 1);
    }

    @Override
    public void addTopicMsgZan(String msgId, int position) {
        zanPresenter.squareTopicZan(msgId);
    }

    @Override
    public void cancelTopicMsgZan(String msgId, int position) {
        zanPresenter.squareTopicZanCancel(msgId);
    }

    /**
     * 点击图片预览
     *
     * @param msg
     * @param index
     */
    @Override
    public void onClickImageListener(TopicMessage msg, int index) {
        // Copies only the md5 and id of each attached file into the bean type the media browser
        // takes; index is passed on as the start position.
        List<FileBean> fileBeans = new ArrayList<>();
        for (int i = 0; i < msg.getFiles().size(); i++) {
            FileBean fb = new FileBean();
            fb.setFileMd5(msg.getFiles().get(i).getFileMd5());
            fb.setFileId(msg.getFiles().get(i).getFileId());
            fileBeans.add(fb);
        }
        Bundle args = new Bundle();
        args.putSerializable("files", (ArrayList<FileBean>) fileBeans);
        args.putInt("position", index);
        gotoRouter("/main/mediaBrowse", args);
    }

    /**
     * 视频播放
     *
     * @param fileBean
     */
    @Override
    public void onClickVideoListener(cn.dortanor.common.service.classzone.bean.FileBean fileBean) {
        FileBean fb = new FileBean();
        fb.setFileId(fileBean.getFileId());
        // A file with no id is played from its URL; otherwise the path is derived from the id.
        fb.setFilePath(TextUtils.isEmpty(fileBean.getFileId()) ? fileBean.getFileUrl() : ImageUtil.fileIdToPath(fileBean.getFileId()));
        fb.setFileMd5(fileBean.getFileMd5());

        ARouter.getInstance().build("/main/videoPlay")
                .withSerializable("fileBean", fb)
                .navigation();
    }

    @Override
    public void resultSquareTopicBannerGet(List<Banner> data) {
        // 广告栏 存储
        SharePrefUtil.getInstance().saveSquareBannerList(GsonUtil.getInstance().toJson(data));
        if (data != null && data.size() > 0) {
            bannerList.clear();
            bannerList.addAll(data);
            initAdapterDataRefresh();
        }
    }

    @Override
    public void resultSquareTopicMsgListGet(boolean refresh, List<TopicMessage> data) {
        if (refresh) {
            // An empty refresh keeps the current rows and database contents; only a non-empty page
            // clears the stored type-0 messages, replaces list and stores the new page.
            if (data != null && data.size() > 0) {
                // 清除数据，重新加载元素
                SquareDbUtil.delateSquareMsg(getActivity(), String.valueOf(dataType), null);
                list.clear();
                list.addAll(data);
                SquareDbUtil.insertSquareMsg(getActivity(), data, String.valueOf(dataType));
                initAdapterDataRefresh();
            }
            // The spinner stops for every refresh result, empty or not.
            mBinding.refreshLayout.setRefreshing(false);
        } else if (data != null) {
            // New rows go at the end of entityList, which keeps the header, offline, server order
            // because server rows come last.
            list.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                entityList.add(new TopicMsgEntity(2, data.get(i)));
            }
        }
        // 加载完成
        if (data != null && data.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultSquareTopicDelete(int position, String msgId) {
        // 应该从正式消息内删除
        // The lists may have changed since the request, so the row is found by its message id.
        removeServerMessage(msgId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the first server message with this id from list and from entityList, where its entry
     * sits after the header and the offline rows. Returns whether one was removed.
     */
    private boolean removeServerMessage(String msgId) {
        // A null msgId skips the loop and returns false. With one offline row, list index 0
        // removes entityList entry 2.
        for (int i = 0; msgId != null && i < list.size(); i++) {
            if (msgId.equals(list.get(i).getMsgId())) {
                list.remove(i);
                entityList.remove(i + offlineList.size() + 1);
                return true;
            }
        }
        return false;
    }

    private void initAdapterDataRefresh() {
        offlineList.clear();
        // Offline messages are reread from the database on each rebuild, so offline rows match
        // what the database holds at that moment.
        offlineList.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(getActivity()));
        // 加载适配器数据
        entityList.clear();
        // The header entity gets bannerList itself, so banner changes reach it through that list.
        entityList.add(new TopicMsgHeaereEntity(bannerList));
        for (TopicMessage topicMessage : offlineList) {
            entityList.add(new TopicMsgEntity(1, topicMessage));
        }
        for (TopicMessage topicMessage : list) {
            entityList.add(new TopicMsgEntity(2, topicMessage));
        }
    }

    private void showToTop() {
        mBinding.imgToTop.setVisibility(View.VISIBLE);
        // The listener is set again on each call; a click jumps to the first row and hides the
        // button.
        mBinding.imgToTop.setOnClickListener(v -> {
            mBinding.recyclerView.scrollToPosition(0);
            mBinding.imgToTop.setVisibility(View.GONE);
        });
    }

    private void dismissToTop() {
        mBinding.imgToTop.setVisibility(View.GONE);
    }


    @Override
    public void showLoading() {

    }


    private void showDelMsgDialog(String ad, int position, int sqType) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除?");
        dialog.setOnClickListener(v -> {
            // sqType 0 is a local offline message identified by tempId: it is deleted from the
            // database and the rows rebuilt at once. Any other value sends a server delete whose
            // result arrives in resultSquareTopicDelete.
            if (sqType == 0) {
                // 删除离线消息
                SquareDbUtil.delOfflineSquareMsg(getActivity(), ad);
                initAdapterDataRefresh();
                adapter.notifyDataSetChanged();
            } else {
                presenter.squareTopicDelete(ad, position);
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "square_msg_delete");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_DETAIL) {
            TopicMessage message = (TopicMessage) data.getSerializableExtra("topicMessage");
            int mPosition = data.getIntExtra("position", -1);
            // The position is range-checked because list may have been refreshed since the detail
            // screen opened. The entity index adds the header and offline rows, e.g. index 0 with
            // 1 offline row updates entry 2.
            if (mPosition > -1 && mPosition < list.size()) {
                list.set(mPosition, message);
                entityList.set(mPosition + 1 + offlineList.size(), new TopicMsgEntity(2, message));
                adapter.notifyItemChanged(mPosition + 1 + offlineList.size());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 1秒后再处理广播
            mHandler.postDelayed(() -> {
                if ("square_offline_send_recviver".equals(action)) {
                    // 重新加载本地数据
                    loadLocalData();
                    // Reloads the cache and database so newly stored offline rows appear.
                    adapter.notifyDataSetChanged();
                } else if ("square_send_success_recviver".equals(action)) {
                    // 发送成功后刷新
                    onRefresh();
                } else if ("square_main_onrefresh".equals(action)) {
                    // 首页的刷新
                    backMessageListRefresh();
                } else if ("topic_detail_delete_refresh".equals(action)) {
                    String refreshId = intent.getStringExtra("msgId");
                    // The adapter is notified only when something was removed.
                    if (removeServerMessage(refreshId)) {
                        // 刷新列表
                        adapter.notifyDataSetChanged();
                    }
                } else if (action.equals("square_refresh_offline")) {
                    String refreshTempId = intent.getStringExtra("tempId");
                    int include_spd = intent.getIntExtra("sq_progress", 0);
                    if (offlineList != null) {
                        // Offline row i sits at adapter position i + 1 because of the header; each
                        // offline row with this tempId gets the progress and state 2.
                        for (int i = 0; i < offlineList.size(); i++) {
                            TopicMessage temp_item = offlineList.get(i);
                            if (temp_item.getTempId()
                                    .equals(refreshTempId)) {
                                // 刷新当前item 的进度条
                                temp_item.setProgress(include_spd);
                                temp_item.setState(2);
                                adapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                } else if (action.equals("square_upload_state_error")) {
                    String tempId = intent.getStringExtra("tempId");
                    // The state comes from the broadcast, defaulting to 2; a state above 2 is what
                    // lets the resend button in the child click listener act.
                    int mState = intent.getIntExtra("state", 2);
                    if (!TextUtils.isEmpty(tempId) && offlineList != null) {
                        for (int i = 0; i < offlineList.size(); i++) {
                            TopicMessage temp_item = offlineList.get(i);
                            if (temp_item.getTempId()
                                    .equals(tempId)) {
                                // 刷新当前item 的状态
                                temp_item.setState(mState);
                                adapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                }
            }, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with regReceiver in init.
        unRegRecviver();
    }

    @Override
    public void resultSquareTopicMsg(TopicMessage data) {

    }

    @Override
    public void resultZan() {

    }

    @Override
    public void resultZanCancel() {

    }
}
