/*
 * Shows and edits the settings of one chat session: avatar and name, pin-to-top, new-message
 * reminders, history search and clearing all messages. Each toggle writes straight to the local
 * stores and reports the outcome in a toast. Clearing messages sets isRefresh. Leaving through
 * back returns RESULT_OK with that flag, so the caller can decide whether to reload.
 */
package cn.dortanor.module.chat;

import android.content.Intent;
import android.os.Bundle;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.chat.databinding.ChatActivitySettingBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChatSettingActivity extends BaseBindingActivity<ChatActivitySettingBinding> {

    ChatSession session;

    /**
     * Becomes true only after a clear attempt and is never reset. It is returned to the caller as
     * the "isRefresh" extra.
     */
    private boolean isRefresh = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitleText("设置");

        // The avatar URL is built by passing the session id to headerPicByUserId.
        mBinding.headIv.setImageUrl(ImageUrl.headerPicByUserId(session.getSessionId()));

        mBinding.nameTv.setText(session.getSessionName());

        // Pinned is stored as the int 1, so any other value shows as unpinned.
        mBinding.topCh.setChecked(session.getIsTop() == 1);

        // The reminder checkbox starts from the preference kept by MessageRemindUtil, not from the
        // session record.
        mBinding.newMagCh.setChecked(MessageRemindUtil.getInstance().getImUserMsgRemind(session.getSessionId()));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.headLayout.setOnClickListener(v -> ARouter.getInstance().build("/contacts/personInfo").withSerializable("accountId", session.getSessionId()).withSerializable("name", session.getSessionName()).navigation());
        // The checkbox has already toggled when the click fires, so its new state maps to 1 for
        // pinned and 0 for unpinned.
        mBinding.topCh.setOnClickListener(v -> settingSessionTop(mBinding.topCh.isChecked() ? 1 : 0));
        mBinding.newMagCh.setOnClickListener(v -> {
            // The new checked state maps inversely: checked passes 0 and unchecked passes 1 to the
            // session store. The preference call below stores the checked state itself.
            settingSessionRemind(!mBinding.newMagCh.isChecked() ? 1 : 0);
            MessageRemindUtil.getInstance().setImUserMsgRemind(session.getSessionId(), mBinding.newMagCh.isChecked());
        });
        // Opens the history search route and passes the session id as the "sessionId" string
        // extra.
        mBinding.histMsgLayout.setOnClickListener(v -> ARouter.getInstance().build("/chat/chatUserHistMsg").withString("sessionId", session.getSessionId()).navigation());
        mBinding.clearMsgLayout.setOnClickListener(v -> showClearMsgDialog());
    }


    /*******************************************    功能逻辑   ************************************/
    /**
     * 清空聊天记录
     */
    private void clearMsg() {
        // Calls the session store's delete by id first, then deletes from the message store. Only
        // the second call's count decides the toast.
        ChatSessionDbUtil.getInstance().deleteMsgBySessionId(session.getSessionId());
        // 删除聊天记录
        int count = ChatMsgDbUtil.getInstance().deleteMsgBySessionId(session.getSessionId());
        // Set even when nothing was deleted, so the caller reloads after any clear attempt.
        isRefresh = true;
        // An empty history deletes 0 rows and so shows the failure text.
        showToastMsg((count > 0 ? "聊天记录删除成功" : "聊天记录删除失败"));
    }

    /**
     * 设置置顶
     * @param value
     */
    private void settingSessionTop(int  value) {
        String msg = value == 0 ? "取消置顶" : "置顶";
        // The row count picks the suffix: 0 rows updated with value 1 produces "置顶失败".
        int count = ChatSessionDbUtil.getInstance().updateTopBySessionId(session.getSessionId(), value);
        String succ = count > 0 ? "成功" : "失败";
        msg = msg + succ;
        showToastMsg(msg);
    }

    /**
     * 设置消息提醒
     * @param value
     */
    private void settingSessionRemind(int value) {
        // The session type is passed along with the id and value. No result is checked, so the
        // success toast follows every call.
        ChatSessionDbUtil.getInstance().updateRemindMark(session.getSessionId(), value, session.getSessionType());
        showToastMsg("消息提醒设置成功");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        // The result is set before super so it is in place when the activity finishes.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /*********************************************弹窗处理*******************************************/
    /**
     * 显示弹窗
     */
    private void showClearMsgDialog() {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除所有聊天消息吗?");
        normalDialog.show(getSupportFragmentManager(), "delete_all_msg");
        // Confirming runs the clear and then closes the dialog.
        normalDialog.setOnClickListener(v -> {
            clearMsg();
            normalDialog.dismiss();
        });
    }

}
