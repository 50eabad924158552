/*
 * Shows an official account's history messages in a pull-to-refresh list that loads further pages
 * on scroll. Refresh and load-more both ask ChatMpPresenter for a page of mpId. The presenter
 * answers through resultMpHistMsgList, which replaces or appends to the list the adapter shows.
 * stopRefresh and loadMoreFail let the presenter end the spinners, and the other IChatMpView
 * callbacks do nothing here.
 */
package cn.dortanor.module.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.module.chat.adapter.ChatMpHistAdapter;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.databinding.ChatActivityMpHistBinding;
import cn.dortanor.module.chat.interfaces.IChatMpChildListener;
import cn.dortanor.module.chat.mvp.ChatMpPresenter;
import cn.dortanor.module.chat.mvp.IChatMpView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号历史消息, loaded page by page from the server. The caller passes "mpId".
 */
@CreatePresenter(presenter = ChatMpPresenter.class)
public class MpChatHistActivity extends BaseBindingActivity<ChatActivityMpHistBinding> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IChatMpView, IChatMpChildListener {

    @PresenterVariable
    private ChatMpPresenter mpPresenter;

    /**
     * Package-visible so that MpChatHistActivity$$ARouter$$Autowired can assign it from the "mpId"
     * extra.
     */
    String mpId;

    private ChatMpHistAdapter adapter;
    /**
     * The adapter was built over this list, which is changed in place and never replaced, so the
     * adapter keeps seeing every update.
     */
    private List<MpHistMsg> list = new ArrayList<>();
    /**
     * 1-based number of the last page shown.
     */
    private int page = 1;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initView() {
        mBinding.titleView.setTitleText("历史消息");
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new ChatMpHistAdapter(activity, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires as the recycler view reaches its end, and onLoadMoreRequested answers
        // it.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // A tap on the row opens its first article; the other articles open through mpItemClick.
        adapter.setOnItemClickListener((a, v, pos) -> {
            MpHistMsg msg = (MpHistMsg) a.getItem(pos);
            if (msg != null && msg.getArticles() != null && msg.getArticles().size() > 0) {
                mpItemClick(msg.getArticles().get(0));
            }
        });
    }

    @Override
    public void onRefresh() {
        // page is reset before the request, so a load-more counts from 1 even before the result
        // arrives.
        page = 1;
        mpPresenter.chatMpHistMsg(mpId, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page without changing page. page only advances in resultMpHistMsgList
        // once a page arrives, so a failed load asks for the same number again.
        mpPresenter.chatMpHistMsg(mpId, page + 1);
    }

    @Override
    public void mpItemClick(MpInfo mpInfo) {
        // Opens the article web page, passing the MpInfo as a serializable extra.
        ARouter.getInstance()
                .build("/main/mpWeb")
                .withSerializable("mpInfo", mpInfo)
                .navigation();
    }

    @Override
    public void resultMpHistMsgList(boolean isFirstPage, List<MpHistMsg> histMsg) {
        // A first page replaces the list, and any other page is appended. For example, after page
        // 1, a load-more result makes page 2.
        if (isFirstPage) {
            page = 1;
            list.clear();
        } else {
            page++;
        }
        if (histMsg != null) {
            list.addAll(histMsg);
        }
        // A page shorter than 20 is the last one.
        if (histMsg == null || histMsg.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A full notify covers both the replace and the append path, since each changes the list
        // in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultMpMsgList(List<ChatMpMsg> mpMsgList) {

    }

    @Override
    public void resultMpMenu(List<MpMenu> mpMenuList) {

    }

    @Override
    public void resultMpDetil(MpDetail mpInfo) {

    }

    @Override
    public void resultMpHomeList(List<MpDetail> mpInfoList) {

    }
}
