/*
 * Shows one topic's messages, requested from the presenter with sort type "1" and fetched page by
 * page from the server with no local storage. setTopicId has to be called before init, since the
 * first refresh and each load-more send that id. A refresh replaces the list only when the server
 * returns rows, load-more appends them, and the next page number is derived from the current list
 * size. Broadcasts trigger refreshes or remove a deleted message, and the receiver is registered
 * in init and unregistered in onDestroyView.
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

@CreatePresenter(presenter = {SquarePresenter.class, SquareZanPresenter.class})
public class TopicDetailHotFragment extends BaseBingingFragment<TopicDetailFragmentBinding> implements
        BaseQuickAdapter.RequestLoadMoreListener, TopicMsgAdapter.ITopicMsgListener, ISquareView, ISquareZanView {

    @PresenterVariable
    private SquarePresenter presenter;
    @PresenterVariable
    private SquareZanPresenter zanPresenter;

    // Set from outside through setTopicId and read by every list request; it is not restored from
    // savedInstanceState here.
    private String topicId;

    private TopicMsgAdapter adapter;
    // Shared with the adapter, so edits show after a notify call; its size also drives the
    // load-more page number.
    private List<TopicMessage> list = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        regReceiver();
        initView();
        initEvent();
        initData();
    }

    @Override
    public void showLoading() {
        // The base loading view appears only while no rows are shown, so a refresh over existing
        // rows keeps them visible.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    private void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.topicDetailNewRecyclerview.setLayoutManager(llm);
        adapter = new TopicMsgAdapter(getActivity(), list, this);
        adapter.setOnLoadMoreListener(this, mBinding.topicDetailNewRecyclerview);
        mBinding.topicDetailNewRecyclerview.setAdapter(adapter);
        // The empty view's retry action runs the same refresh as the first load.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(getContext(), R.mipmap.topic_msg_hot_no_data_icon, () -> doTopicMsgRefresh()));
    }

    private void initEvent() {
        // 设置点击事件
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // position indexes list directly because this adapter has no header rows; navigation
            // has no request code, so edits on the detail screen are not sent back here.
            ARouter.getInstance().build("/square/squareMsgInfo")
                    .withSerializable("topicMessage", list.get(position))
                    .withInt("position", position)
                    .navigation();
        });
    }

    private void initData() {
        // 刷新数据
        doTopicMsgRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Direction 1 with the true flag requests the first page and marks the result as a refresh
    // that replaces list.
    private void doTopicMsgRefresh() {
        // 拉取服务器数据
        presenter.setSortType("1");
        presenter.setTopicId(topicId);
        presenter.setDirection(1);
        presenter.squareTopicMsgListGet(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // 拉取服务器数据
        presenter.setSortType("1");
        presenter.setTopicId(topicId);
        presenter.setDirection(-1);
        // Integer division gives the next page: 20 loaded messages ask for page 3, and an empty
        // list asks for page 1.
        presenter.setPage(String.valueOf((list.size() / 10) + 1));
        presenter.squareTopicMsgListGet(false);
    }

    @Override
    public void onTopicMsgDelete(String ad, int position) {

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
        fb.setFilePath(TextUtils.isEmpty(fileBean.getFileId()) ? fileBean.getFileUrl() : ImageUtil.fileIdToPath(fileBean.getFileId()));
        fb.setFileMd5(fileBean.getFileMd5());

        ARouter.getInstance().build("/main/videoPlay")
                .withSerializable("fileBean", fb)
                .navigation();
    }


    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void resultSquareTopicMsgListGet(boolean refresh, List<TopicMessage> data) {
        if (refresh) {
            // An empty or null refresh keeps the current rows.
            if (data != null && data.size() > 0) {
                list.clear();
                list.addAll(data);
            }
        } else if (data != null) {
            list.addAll(data);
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

        // Removes by the position sent with the delete request, while the broadcast path below
        // matches by msgId.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // This action refreshes only while the fragment is visible to the user; the main
            // refresh action below reloads regardless. Actions are handled at once, with no delay.
            if ("topic_detail_list_refresh".equals(action) && getUserVisibleHint()) {
                // 广播刷新列表
                doTopicMsgRefresh();

            } else
                if ("square_main_onrefresh".equals(action)) {
                // 首页的刷新
                doTopicMsgRefresh();
            } else if ("topic_detail_delete_refresh".equals(action)) {
                // 删除刷新
                String refreshId = intent.getStringExtra("msgId");
                int delete = -1;
                // The loop breaks right after removing, because continuing a for-each over a list
                // just changed would throw ConcurrentModificationException; only the first match
                // is removed.
                for (TopicMessage temp_message : list) {
                    if (temp_message.getMsgId().equals(refreshId)) {
                        list.remove(temp_message);
                        delete = 1;
                        break;
                    }
                }
                // 刷新列表
                if (delete > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // 列表刷新
        intentFilter.addAction("topic_detail_list_refresh");
        // 首页的刷新
        intentFilter.addAction("square_main_onrefresh");
        // 删除刷新
        intentFilter.addAction("topic_detail_delete_refresh");
        // Registered on the host activity; onDestroyView unregisters it from that same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegRecviver();
    }

    @Override
    public void resultSquareTopicBannerGet(List<Banner> data) {

    }

    @Override
    public void resultSquareTopicMsg(TopicMessage message) {

    }

    @Override
    public void resultZan() {

    }

    @Override
    public void resultZanCancel() {

    }
}
