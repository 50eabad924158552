/*
 * Shows the user's own square messages in a swipe-to-refresh list with load-more paging. On
 * creation it fills the list from the local database, offline unsent messages first and then
 * cached messages of dataType 1, and then requests the newest page from the server. A non-empty
 * refresh result replaces both the list and the cache. Load-more results are appended, paging from
 * the last item's msgId. The list is the adapter's own backing list, so every change is followed
 * by an adapter notify. Detail results write the row back by position; delete results remove the
 * row by msgId and broadcast a refresh to the square main page.
 */
package cn.dortanor.module.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicMsgEntity;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.square.adapter.TopicMsgAdapter;
import cn.dortanor.module.square.databinding.MySquareActivityBinding;
import cn.dortanor.module.square.mvp.ISquareView;
import cn.dortanor.module.square.mvp.ISquareZanView;
import cn.dortanor.module.square.mvp.SquarePresenter;
import cn.dortanor.module.square.mvp.SquareZanPresenter;
import cn.dortanor.module.square.service.SquareMsgUpload;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**我的广场消息页
 */
@CreatePresenter(presenter = {SquarePresenter.class, SquareZanPresenter.class})
public class MySquareActivity extends BaseBindingActivity<MySquareActivityBinding> implements
        SwipeRefreshLayout.OnRefreshListener, TopicMsgAdapter.ITopicMsgListener,ISquareView, BaseQuickAdapter.RequestLoadMoreListener, ISquareZanView {

    // Request code for the detail screen, matched in onActivityResult.
    private static final int RESULT_DETAIL = 0;

    @PresenterVariable
    private SquarePresenter presenter;
    private TopicMsgAdapter msgAdapter;
    // The adapter is built with this same instance, so the list is always changed in place and
    // never reassigned.
    private List<TopicMessage> list = new ArrayList<>();

    // Set only to 1 here. Its string form keys the cached rows in SquareDbUtil and is sent to the
    // presenter.
    private int dataType = 1;
    @PresenterVariable
    private SquareZanPresenter zanPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        mBinding.spuareSwiperefreshLayout.setOnRefreshListener(this);
        mBinding.spuareRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        msgAdapter = new TopicMsgAdapter(this, list, this);
        msgAdapter.setOnLoadMoreListener(this, mBinding.spuareRecyclerView);
        mBinding.spuareRecyclerView.setAdapter(msgAdapter);
        initEmptyView();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.titleView.setRightClick(view -> ARouter.getInstance().build("/square/topicMsgRemind").navigation());

        // item上的删除发送功能
        msgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Error rows are offered for deletion by their tempId rather than their msgId.
            if (view.getId() == R.id.item_error_del) {
                TopicMessage topicMessage = ((TopicMsgEntity) adapter.getItem(position)).getMessage();
                showDelMsgDialog(topicMessage.getTempId(), position, RESULT_DETAIL);
            } else if (view.getId() == R.id.item_error_send) {
                TopicMessage topicMessage = ((TopicMsgEntity) adapter.getItem(position)).getMessage();
                // Only states above 2 are reset to 0. The database row is updated to match, and
                // the offline upload queue is restarted.
                if (topicMessage.getState() > 2) {
                    topicMessage.setState(0);
                    SquareDbUtil.updateOfflineSquareMsgState(MySquareActivity.this, "0", topicMessage.getMsgId());
                    SquareMsgUpload.getInstance(MySquareActivity.this).restartAllOfflineUpload();
                }
            }
        });

        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position goes to the detail screen, which returns it so onActivityResult can
            // replace this row.
            ARouter.getInstance().build("/square/squareMsgInfo")
                    .withSerializable("topicMessage", list.get(position))
                    .withInt("position", position)
                    .navigation(MySquareActivity.this, RESULT_DETAIL);
        });
    }

    private void initData() {
        // Cached rows appear at once, and the network refresh replaces them when it returns.
        initLocalMsgData();
        onRefresh();
    }

    /**
     * 页面打开时先从本地获取一次消息
     */
    private void initLocalMsgData() {
        list.clear();
        List<TopicMessage> offlineList = SquareDbUtil.selectSquareMsgByOfflineMsg(this);
        list.addAll(offlineList);
        List<TopicMessage> msgList = SquareDbUtil.selectSquareMsg(this, String.valueOf(dataType), null);
        list.addAll(msgList);
        // Ten or more rows leave load-more open; fewer than ten end it. For example, 7 cached rows
        // call loadMoreEnd.
        if (list.size() >= 10){
            msgAdapter.loadMoreComplete();
        }else {
            msgAdapter.loadMoreEnd();
        }
        msgAdapter.notifyDataSetChanged();
    }

    private void initMessageListRefresh() {
        dataType = 1;
        // Direction 1 with an empty msgId asks for the newest page, and true marks the result as a
        // refresh.
        presenter.setDirection(1);
        presenter.setDataType(dataType);
        presenter.setMsgId("");
        presenter.squareTopicMsgListGet(true);
    }

    @Override
    public void onRefresh() {
        initMessageListRefresh();
    }

    @Override
    public void onClickImageListener(TopicMessage message, int position) {
        ArrayList<FileBean> beanList = new ArrayList<>();
        // Copies only the md5 and fileId of each file into the beans passed to the media browser,
        // along with the position given by the adapter.
        for (int index = 0; index < message.getFiles().size(); index++) {
            FileBean fileBean = new FileBean();
            fileBean.setFileMd5(message.getFiles().get(index).getFileMd5());
            fileBean.setFileId(message.getFiles().get(index).getFileId());
            beanList.add(fileBean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("files", beanList);
        bundle.putInt("position", position);
        gotoRouter("/main/mediaBrowse", bundle);
    }

    @Override
    public void onTopicMsgDelete(String msgId, int position) {
        showDelMsgDialog(msgId, position, 1);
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
    public void onClickVideoListener(cn.dortanor.common.service.classzone.bean.FileBean videoFileBean) {
        FileBean fileBean = new FileBean();
        fileBean.setFileId(videoFileBean.getFileId());
        String filePath;
        // With no fileId, the video is played from its fileUrl; otherwise the path is derived from
        // the fileId.
        if (TextUtils.isEmpty(videoFileBean.getFileId())) {
            filePath = videoFileBean.getFileUrl();
        } else {
            filePath = ImageUtil.fileIdToPath(videoFileBean.getFileId());
        }
        fileBean.setFilePath(filePath);
        fileBean.setFileMd5(videoFileBean.getFileMd5());
        ARouter.getInstance().build("/main/videoPlay")
                .withSerializable("fileBean", fileBean)
                .navigation();
    }

    @Override
    public void resultSquareTopicMsgListGet(boolean isRefresh, List<TopicMessage> list) {
        if (isRefresh) {
            // A null or empty refresh result keeps the rows already shown and cached, but the
            // spinner is still stopped.
            if (list != null && list.size() > 0){
                // 刷新时清空数据库内的值
                SquareDbUtil.delateSquareMsg(this, String.valueOf(dataType), null);
                this.list.clear();
                this.list.addAll(list);
                SquareDbUtil.insertSquareMsg(this, list, String.valueOf(dataType));
            }
            mBinding.spuareSwiperefreshLayout.setRefreshing(false);
        } else if (list != null) {
            this.list.addAll(list);
        }
        // The check uses the size of the returned page, not the total. A load-more page of 4 rows
        // ends paging, and a null page also ends it.
        if (list != null && list.size() >= 10){
            msgAdapter.loadMoreComplete();
        }else {
            msgAdapter.loadMoreEnd();
        }
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultSquareTopicDelete(int position, String msgId) {
        // The list may have changed since the request, so the row is found by its message id.
        for (int i = 0; msgId != null && i < list.size(); i++) {
            if (msgId.equals(list.get(i).getMsgId())) {
                list.remove(i);
                break;
            }
        }
        msgAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        // Tells other screens listening for this action to reload the square.
        intent.setAction("square_main_onrefresh");
        sendBroadcast(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.setDirection(-1);
        // The msgId of the last row is the paging cursor with direction -1. It falls back to "0"
        // when the list is empty.
        String id = "0";
        if (list != null && list.size() > 0) {
            id = list.get(list.size() - 1).getMsgId();
        }
        presenter.setMsgId(id);
        presenter.setDataType(1);
        presenter.squareTopicMsgListGet(false);
    }

    private void showDelMsgDialog(String id, int position, int resultType) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除?");
        normalDialog.setOnClickListener(view -> {
            // The position captured when the dialog opened is passed along, but the result removes
            // the row by msgId.
            presenter.squareTopicDelete(id, position);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "square_msg_delete");
    }

    @Override
    public void showLoading() {
        // The full loading view appears only when there is nothing to show, so cached rows stay
        // visible during a refresh.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void resultSquareTopicBannerGet(List<Banner> list) {

    }

    @Override
    public void resultSquareTopicMsg(TopicMessage topicMessage) {

    }

    @Override
    public void resultZan() {

    }

    @Override
    public void resultZanCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    TopicMessage message = (TopicMessage) data.getSerializableExtra("topicMessage");
                    // The -1 default and the size check skip the write-back if the position is
                    // missing or the list has shrunk since the detail screen opened.
                    int position = data.getIntExtra("position", -1);
                    if (position > -1 && position < list.size()) {
                        list.set(position, message);
                        msgAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initEmptyView() {
        // Shown by the adapter when the list is empty. Tapping it refreshes, and the help button
        // opens the home screen at square tab positions 1 and 2.
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(R.mipmap.my_square_msg_info_no_data_icon);
        emptyView.setOnEmptyClickListener(() -> onRefresh());
        emptyView.setHelpButton("进入广场", view -> {
            ARouter.getInstance().build("/main/home").withInt("position", 1).withInt("childPosition", 2).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        });
        emptyView.setRefreshView();
        msgAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, home is opened first so that going back does
        // not leave the app.
        if (isTaskRoot()) {
            ARouter.getInstance().build("/main/home").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
        super.onBackPressed();
    }
}
