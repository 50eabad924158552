/*
 * Shows the settings screen for one group chat session that arrives as an Intent extra.
 * onCreateActivity fills the header and switches from that session, attaches click handlers, and
 * asks the presenter for the member list. The presenter answers through resultGroupUserList, which
 * refills the list the grid adapter displays. The pin and reminder switches send their new state
 * to the presenter, and the reminder state is also stored locally. Clearing messages needs a
 * dialog confirmation, and the isRefresh result flag goes back to the caller when the screen
 * closes.
 */
package cn.dortanor.module.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.chat.adapter.GroupUserAdapter;
import cn.dortanor.module.chat.bean.GroupUser;
import cn.dortanor.module.chat.databinding.ChatActivityGroupSettingBinding;
import cn.dortanor.module.chat.mvp.ChatGroupPresenter;
import cn.dortanor.module.chat.mvp.IChatGroupView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊设置
 */
@CreatePresenter(presenter = {ChatGroupPresenter.class})
public class GroupChatSettingActivity extends BaseBindingActivity<ChatActivityGroupSettingBinding>
        implements IChatGroupView {

    // The adapter keeps this same list instance, so updates must change it in place rather than
    // replace the reference.
    List<GroupUser> list = new ArrayList<>();
    GroupUserAdapter adapter;
    // initView reads this at once, so it must be set before onCreateActivity runs, or a null
    // pointer exception is thrown.
    @Autowired(name = "session")
    ChatSession session;
    @PresenterVariable
    ChatGroupPresenter chatPresenter;
    // Sent back to the caller as the "isRefresh" extra, so the previous screen knows the messages
    // were cleared.
    private boolean isRefresh = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must come before initEvent, because initEvent sets a listener on the adapter
        // that initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setTitleText("聊天信息");
        //设置表格样式布局--一行四个
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        mBinding.userRv.setLayoutManager(gridLayoutManager);
        adapter = new GroupUserAdapter(list);
        mBinding.userRv.setAdapter(adapter);

        // A session type of 0 shows the class group label, and any other value shows the plain
        // group label.
        mBinding.gTitleName.setText(session.getSessionType() == 0 ? "班级群名称" : "群聊名称");
        mBinding.gName.setText(session.getSessionName());
        // Only an isTop value of 1 shows the session as pinned.
        mBinding.topCh.setChecked(session.getIsTop() == 1);
        boolean imGroupMsgRemind = MessageRemindUtil.getInstance().getImGroupMsgRemind(session.getSessionId());
        mBinding.newMagCh.setChecked(imGroupMsgRemind);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // The checkbox has already toggled when the click runs, so a now-checked box sends 1 (pin)
        // and an unchecked box sends 0.
        mBinding.topCh.setOnClickListener(v -> settingSessionTop(mBinding.topCh.isChecked() ? 1 : 0));
        mBinding.newMagCh.setOnClickListener(v -> {
            // The value is inverted: a checked box means reminders are on, so it sends noRemind 0,
            // and an unchecked box sends 1.
            settingSessionRemind(mBinding.newMagCh.isChecked() ? 0 : 1);
            // The local preference is written right away, whatever the server call returns.
            MessageRemindUtil.getInstance().setImGroupMsgRemind(session.getSessionId(), mBinding.newMagCh.isChecked());
        });
        mBinding.histMsgLayout.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/chat/chatGroupUserHistMsg")
                    .withString("sessionId", session.getSessionId())
                    .navigation();
        });
        mBinding.clearMsgLayout.setOnClickListener(v -> showClearMsgDialog());
        // This lambda parameter hides the adapter field, and a position with no item is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GroupUser user = (GroupUser) adapter.getItem(position);
            if (user != null) {
                ARouter.getInstance().build("/contacts/personInfo")
                        .withSerializable("accountId", user.getAccountId())
                        .withSerializable("name", user.getNickName())
                        .navigation();
            }

        });
    }

    private void initData() {
        chatPresenter.getGroupUserList(session.getSessionId());
    }

    /**
     * 清除聊天信息
     */
    private void clearMsg() {
        chatPresenter.clearGroupMsgById(session);
        // The flag is set when the clear is requested, not when it succeeds.
        isRefresh = true;
    }

    /**
     * 设置会话置顶
     */
    private void settingSessionTop(int isTop) {
        chatPresenter.settingGroupSessionTop(session.getSessionId(), isTop);
    }

    /**
     * 设置提醒
     */
    private void settingSessionRemind(int noRemind) {
        chatPresenter.settingSessionRemind(session.getSessionId(), noRemind, session.getSessionType());
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed closes the screen, so the title's back
        // button and the system back key both return it.
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void resultGroupUserList(List<GroupUser> list) {
        // The contents are replaced in place and the whole grid is redrawn.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultGroupMsgList(List<ChatGroupMsg> list) {

    }

    @Override
    public void resultHttpGroupMsgList(List<ChatGroupHttpMsg> chatGroupHttpMsg, boolean isToTop) {

    }

    @Override
    public void resultHttpGroupMsgListError() {

    }

    @Override
    public void stopRefresh() {

    }

    /**
     * 弹框提示:确定删除所有聊天消息吗？
     */
    private void showClearMsgDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除所有聊天消息吗?");
        dialog.show(getSupportFragmentManager(), "delete_all_msg");
        // On confirm, the messages are cleared, the refresh flag is set, and the dialog closes.
        dialog.setOnClickListener(view -> {
            clearMsg();
            dialog.dismiss();
        });
    }

}
