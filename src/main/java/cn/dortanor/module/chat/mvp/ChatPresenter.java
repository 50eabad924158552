/*
 * Handles one-to-one chat for IChatView. It writes messages and session rows through the DB
 * helpers and reads local history back in reversed order. It fetches remote history page by page
 * and updates voice-read and new-message marks. Outgoing messages are handed to the send service.
 * Remote history results carry the caller's isRefresh flag back to the view.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.im.bean.ChatHttpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMSessionUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.chat.http.ChatApi;
import cn.dortanor.module.chat.http.ChatSendService;

import java.util.Collections;
import java.util.List;

/**
 * 聊天界面个人会话逻辑操作
 */
public class ChatPresenter extends BasePresenter<IChatView> {

    /**
     * 插入消息记录
     *
     * @param msg
     */
    public void insertChatMsg(ChatMsg msg) {
        ChatMsgDbUtil.getInstance().insertMsg(msg);
    }

    /**
     * 插入消息记录
     *
     * @param msgList
     */
    public void insertChatMsgList(List<ChatMsg> msgList) {
        ChatMsgDbUtil.getInstance().insertMsgList(msgList);
    }

    /**
     * 插入聊天记录session
     *
     * @param msg
     */
    public void insertSendChatSession(ChatMsg msg) {
        ChatSession session = IMSessionUtil.chatTransSession(msg);
        ChatSession sessionTemp = ChatSessionDbUtil.getInstance().querySessionById(session.getSessionId());
        AppLogger.e("insertSendChatSession: " + session.toString());
        // The count is zeroed on every save, new session or not. After that, an existing session's
        // top flag and reminder mark are copied and the draft is cleared. The group and
        // public-account versions zero the count only for existing sessions.
        session.setCount(0);
        if (sessionTemp != null) {
            session.setIsTop(sessionTemp.getIsTop());
            session.setRemindMark(sessionTemp.getRemindMark());
            session.setDraft("");
        }

        ChatSessionDbUtil.getInstance().insertMsg(session);
    }

    /**
     * 获取本地聊天记录
     *
     * @param sessionId
     * @param msgId
     */
    public void getChatMsgList(String sessionId, int msgId) {
        List<ChatMsg> msgList = ChatMsgDbUtil.getInstance().queryMsgByLimit(sessionId, msgId);
        getMView().stopRefresh();
        // Reversed in place after stopping refresh, so chatMsgList gets the helper's rows in
        // opposite order.
        Collections.reverse(msgList);
        getMView().chatMsgList(msgList);
    }

    /**
     * 请求网络聊天记录数据
     *
     * @param msgId
     * @param direction 0: 上一页
     * @param pageSize
     */
    public void getMsgList(String toId, String msgId, int direction, int pageSize, boolean isRefresh) {
        // Direction 0 asks for the page before msgId. isRefresh is not sent; it is only handed
        // back with the result.
        ChatApi.getInstance().chatMsgList(toId, msgId, direction, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<ChatHttpMsg>>>() {
                    @Override
                    public void onSuccess(Data<List<ChatHttpMsg>> listData) {
                        getMView().resultHttpMsgList(listData.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any failure calls resultHttpMsgListError, and the code and message are
                        // dropped.
                        getMView().resultHttpMsgListError();
                    }
                });

    }

    /**
     * 更新语音播放状态
     *
     * @param msgId
     */
    public void updateAudioState(String msgId) {
        ChatMsgDbUtil.getInstance().updateVoiceReadState(msgId);
    }

    /**
     * 修改会话新消息标记
     *
     * @param sessionId
     */
    public void updateSessionNewMsg(String sessionId) {
        ChatSessionDbUtil.getInstance().updateNewMsgMark(sessionId);
    }

    /**
     * 发送消息
     */
    public void sendChatMsg(ChatMsg msg) {
        // Sending is delegated to the send service built from the view's context. Nothing is
        // reported back through this presenter.
        ChatSendService.getInstance(getMContext()).sendChatMsg(msg);
    }
}
