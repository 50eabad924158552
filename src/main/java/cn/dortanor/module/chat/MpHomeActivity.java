/*
 * Lists MpDetail entries in a pull-to-refresh screen and opens a chat for the tapped one. initData
 * asks the presenter for the list at start and on each refresh, including a refresh from the empty
 * view's retry. The answer arrives in resultMpHomeList, which rewrites the shared list in place
 * and notifies the adapter. The other view callbacks have empty bodies here.
 */
package cn.dortanor.module.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.chat.adapter.ChatMpListAdapter;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.mvp.ChatMpPresenter;
import cn.dortanor.module.chat.mvp.IChatMpView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ChatMpPresenter.class)
public class MpHomeActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener,IChatMpView {

    @PresenterVariable
    private ChatMpPresenter mpPresenter;
    private ChatMpListAdapter adapter;
    /**
     * The adapter holds this same instance, so results must be written into it in place; it must
     * never be reassigned.
     */
    List<MpDetail> list = new ArrayList<>();
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setTitleText("服务号");
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ChatMpListAdapter(list);
        // The empty view's action calls onRefresh, so the user can retry when no entries are
        // shown.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.empty_normal_null_data, this::onRefresh));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // Builds a session from the entry's id and name with session type 2 and routes to the chat
        // screen; a null item is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MpDetail mpDetail = (MpDetail) adapter.getItem(position);
            if (mpDetail != null) {
                ChatSession chatSession = new ChatSession();
                chatSession.setSessionId(mpDetail.getMpId());
                chatSession.setSessionName(mpDetail.getMpName());
                chatSession.setSessionType(2);

                ARouter.getInstance()
                        .build("/chat/chatMpHome")
                        .withSerializable("session", chatSession)
                        .navigation();
            }
        });
    }

    private void initData() {
        mpPresenter.getMpHomeList();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void stopRefresh() {
        // Ends the spinner started by a swipe or a retry.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultMpDetil(MpDetail detail) {

    }

    @Override
    public void resultMpMsgList(List<ChatMpMsg> list) {

    }

    @Override
    public void resultMpHomeList(List<MpDetail> list) {
        // Old entries are cleared first, so a null response leaves the list empty rather than
        // stale.
        this.list.clear();
        if (list != null) {
            for (MpDetail detail : list) {
                //服务号 3 不在列表中显示
                if (!"3".equals(detail.getMpId())) {
                    this.list.add(detail);
                }
            }
        }
        // A full dataset refresh is needed because the contents were replaced wholesale.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultMpMenu(List<MpMenu> list) {

    }

    @Override
    public void resultMpHistMsgList(boolean checkFollow, List<MpHistMsg> list) {

    }
}
