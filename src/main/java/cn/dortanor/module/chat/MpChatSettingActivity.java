/*
 * Shows settings for one official-account chat session: its name, the logo, name and introduction
 * the presenter loads, a link to its history and a message-reminder switch. session supplies the
 * id for every call and is dereferenced from onCreateActivity onward. The switch both tells the
 * server and stores the choice locally, keyed by session id. Of the IChatMpView callbacks, only
 * resultMpDetil acts here.
 */
package cn.dortanor.module.chat;

import android.os.Bundle;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.databinding.ChatActivityMpSettingBinding;
import cn.dortanor.module.chat.mvp.ChatMpPresenter;
import cn.dortanor.module.chat.mvp.IChatMpView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 公众号聊天设置: the account's logo, name and introduction, its history and the message reminder.
 * The caller must pass a non-null "session".
 */
@CreatePresenter(presenter = ChatMpPresenter.class)
public class MpChatSettingActivity extends BaseBindingActivity<ChatActivityMpSettingBinding> implements IChatMpView {

    @PresenterVariable
    private ChatMpPresenter mpPresenter;

    /**
     * Package-visible so that MpChatSettingActivity$$ARouter$$Autowired can assign it from the
     * intent.
     */
    ChatSession session;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        // The detail request goes out after the views show the session name, and resultMpDetil
        // later overwrites that name.
        mpPresenter.getMpInfoDetail(session.getSessionId());
    }

    private void initView() {
        mBinding.titleView.setTitleText("设置");
        mBinding.name.setText(session.getSessionName());
        // The switch starts from the locally stored remind setting, not from the server.
        mBinding.newMagCh.setChecked(MessageRemindUtil.getInstance().getImMpMsgRemind(session.getSessionId()));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // Opens the history screen with this session's id as its "mpId" extra, which
        // MpChatHistActivity reads.
        mBinding.histMsg.setOnClickListener(v -> ARouter.getInstance()
                .build("/chat/chatMpHistMsg")
                .withString("mpId", session.getSessionId())
                .navigation());
        // The checkbox has already toggled when the click listener runs. The server takes a
        // no-remind flag, so checked sends 0; the local setting stores the checked state.
        mBinding.newMagCh.setOnClickListener(v -> {
            mpPresenter.settingSessionRemind(session.getSessionId(), mBinding.newMagCh.isChecked() ? 0 : 1, session.getSessionType());
            MessageRemindUtil.getInstance().setImMpMsgRemind(session.getSessionId(), mBinding.newMagCh.isChecked());
        });
    }

    @Override
    public void resultMpDetil(MpDetail mpInfo) {
        // A null detail leaves the session name from initView in place.
        if (mpInfo == null) {
            return;
        }
        mBinding.image.setImageUrl(mpInfo.getLogo(), R.mipmap.ic_normal_face);
        mBinding.name.setText(mpInfo.getMpName());
        mBinding.content.setText(mpInfo.getIntro());
    }

    @Override
    public void resultMpMsgList(List<ChatMpMsg> mpMsgList) {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void resultMpMenu(List<MpMenu> mpMenuList) {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultMpHistMsgList(boolean isFirstPage, List<MpHistMsg> histMsg) {

    }

    @Override
    public void resultMpHomeList(List<MpDetail> mpInfoList) {

    }
}
