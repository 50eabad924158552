/*
 * Drives the public-account chat screen. It stores messages and their session rows locally and
 * replays local history to the view. It also calls the public-account API for the menu, menu
 * clicks, account detail, paged received history and the home list. The menu is served from a
 * shared-preferences cache first and then from the network, so the view can receive it twice. For
 * history, page 1 marks the first page in both the success and error paths.
 */
package cn.dortanor.module.chat.mvp;

import android.text.TextUtils;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatMpMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMSessionUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.chat.bean.MpData;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistData;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.bean.MpMenuData;
import cn.dortanor.module.chat.http.ChatMpApi;
import cn.dortanor.module.chat.http.ChatMpSendService;

import java.util.Collections;
import java.util.List;

/**
 * 公众号聊天数据处理类
 */

public class ChatMpPresenter extends BasePresenter<IChatMpView> {


    /**
     * Sending is delegated to the public-account send service built from the view's context. No
     * result comes back here.
     */
    public void sendChatMpMsg(ChatMpMsg msg) {
        ChatMpSendService.getInstance(getMContext()).sendChatMsg(msg);
    }

    /**
     * 插入消息记录
     *
     * @param msg
     */
    public void insertChatMsg(ChatMpMsg msg) {
        ChatMpMsgDbUtil.getInstance().insertMsg(msg);
    }

    /**
     * 插入聊天记录session
     *
     * @param msg
     */
    public void insertSendChatSession(ChatMpMsg msg) {
        ChatSession session = IMSessionUtil.mpMsgTransSession(msg);
        // The conversion can yield null; then nothing is logged or saved.
        if (session == null) {
            return;
        }
        ChatSession sessionTemp = ChatSessionDbUtil.getInstance().querySessionById(session.getSessionId());
        AppLogger.e("insertSendChatSession: " + session.toString());
        // An existing session keeps its top flag and reminder mark, loses its draft and has its
        // count zeroed. Unlike insertSendChatSession in ChatGroupPresenter, no group count is
        // copied.
        if (sessionTemp != null) {
            session.setIsTop(sessionTemp.getIsTop());
            session.setRemindMark(sessionTemp.getRemindMark());
            session.setDraft("");
            session.setCount(0);
        }

        ChatSessionDbUtil.getInstance().insertMsg(session);
    }

    /**
     * 获取本地聊天记录
     *
     * @param sessionId
     * @param msgId
     */
    public void getChatMpMsgList(String sessionId, int msgId) {
        List<ChatMpMsg> msgList = ChatMpMsgDbUtil.getInstance().queryMsgByLimit(sessionId, msgId);
        getMView().stopRefresh();
        // Reversed in place after refresh is already stopped. A null list would make reverse
        // throw.
        Collections.reverse(msgList);
        getMView().resultMpMsgList(msgList);
    }

    /**
     * 更新语音播放状态
     *
     * @param msgId
     */
    public void updateAudioState(String msgId) {
        ChatMpMsgDbUtil.getInstance().updateVoiceReadState(msgId);
    }

    /**
     * 修改消息未读状态
     *
     * @param sessionId
     */
    public void updateSessionNewMsg(String sessionId) {
        ChatSessionDbUtil.getInstance().updateNewMsgMark(sessionId);
    }

    /**
     * 修改聊天提醒
     *
     * @param sessionId
     * @param remindMark
     */
    public void settingSessionRemind(String sessionId, int remindMark, int type) {
        ChatSessionDbUtil.getInstance().updateRemindMark(sessionId, remindMark, type);
        // The toast appears without checking the helper's result.
        getMView().showToastMsg("消息提醒设置成功");
    }

    /**
     * 查询公众号菜单
     * @param mpId
     */
    public void chatMpMenu(String mpId) {
        // The cache key embeds the account id; for example, mpId "42" gives "mp_menu_42". A
        // missing entry falls back to the default, which the isEmpty check skips.
        String menuJson = SharePrefUtil.getInstance().get(String.format("mp_menu_%s", mpId), "");
        if (!TextUtils.isEmpty(menuJson)) {
            // A cached, non-empty list is shown at once, before the network reply arrives. A null
            // or empty parse result shows nothing.
            List<MpMenu> menuLists = GsonUtil.getInstance().toListObject(menuJson, MpMenu.class);
            if (menuLists != null && menuLists.size() > 0) {
                getMView().resultMpMenu(menuLists);
            }
        }
        // The request runs whether or not the cache hit, so resultMpMenu may be called twice:
        // cached menu first, then the fresh one.
        ChatMpApi.getInstance().chatMpMenu(mpId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<MpData<MpMenuData>>() {
                    @Override
                    public void onSuccess(MpData<MpMenuData> mpMenuDataMpData) {
                        // Only a reply with both a menu and its button list overwrites the cache
                        // and updates the view. Otherwise the stored menu stays as it was.
                        if (mpMenuDataMpData.getMenu() != null && mpMenuDataMpData.getMenu().getButton() != null) {
                            List<MpMenu> menuList = mpMenuDataMpData.getMenu().getButton();
                            SharePrefUtil.getInstance().put(String.format("mp_menu_%s", mpId), GsonUtil.getInstance().toJson(menuList));
                            getMView().resultMpMenu(menuList);
                        }
                    }

                    // Menu fetch errors are ignored, and the view keeps whatever cached menu it
                    // was shown.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 点击公众号菜单
     * @param mpId
     * @param key
     */
    public void chatMpMenuClick(String mpId, String key) {
        // Only failures reach the view, as a toast. A successful click triggers no view callback
        // here.
        ChatMpApi.getInstance().chatMpMenuClick(mpId, key)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<MpData>(getMView()) {
                    @Override
                    public void onSuccess(MpData mpData) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 查询公众号会话详情
     * @param mpId
     */
    public void getMpInfoDetail(String mpId) {
        ChatMpApi.getInstance().chatMpInfoDetail(mpId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<MpData<MpDetail>>(getMView()) {
                    @Override
                    public void onSuccess(MpData<MpDetail> mpData) {
                        // Only the MpInfo part of the reply is passed on.
                        getMView().resultMpDetil(mpData.getMpInfo());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 查询公众号会话历史聊天记录
     * @param mpId
     * @param page
     */
    public void chatMpHistMsg(String mpId, int page) {
        ChatMpApi.getInstance().chatMpHistMsg(mpId, page)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<MpData<MpHistData>>(getMView()) {
                    @Override
                    public void onSuccess(MpData<MpHistData> mpHistDataMpData) {
                        getMView().stopRefresh();
                        // Refresh stops on every success. Page 1 reports isFirstPage as true, and
                        // page 2 or later reports false.
                        List<MpHistMsg> histMsgList = mpHistDataMpData.getContainer().getResultList();
                        getMView().resultMpHistMsgList(page == 1, histMsgList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Refresh is stopped only for page 1, but loadMoreFail and the toast fire
                        // for every page. For example, a failed page 3 leaves refresh alone and
                        // still calls loadMoreFail.
                        if (page == 1) {
                            getMView().stopRefresh();
                        }
                        getMView().loadMoreFail();
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 查询公众号会话列表
     */
    public void getMpHomeList() {
        ChatMpApi.getInstance().getMpHomeList()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<MpData<List<MpDetail>>>() {
                    @Override
                    public void onSuccess(MpData<List<MpDetail>> mpListData) {
                        getMView().stopRefresh();
                        getMView().resultMpHomeList(mpListData.getMpList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Refresh stops on both paths. A failure sends nothing else to the view.
                        getMView().stopRefresh();
                    }
                });
    }
}
