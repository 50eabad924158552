/*
 * Connects the group chat screen to local storage and the network. Message and session rows are
 * written through the DB helper singletons, and local history is read back and reversed for
 * display. Group members and remote history are fetched asynchronously, and their results are
 * pushed to the IChatGroupView. Session settings (top, reminder, new-message mark) are updated
 * through the session helper. Outgoing messages are handed to the group send service.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatGroupMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMSessionUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.chat.bean.GroupUser;
import cn.dortanor.module.chat.http.ChatApi;
import cn.dortanor.module.chat.http.ChatGroupSendService;

import java.util.Collections;
import java.util.List;

public class ChatGroupPresenter extends BasePresenter<IChatGroupView> {

    /**
     * 插入群聊消息
     *
     * @param msg
     */
    public void insertChatGroupMsg(ChatGroupMsg msg) {
        ChatGroupMsgDbUtil.getInstance().insertMsg(msg);
    }

    /**
     * 插入群聊消息记录
     *
     * @param msgList
     */
    public void insertChatGroupMsgList(List<ChatGroupMsg> msgList) {
        ChatGroupMsgDbUtil.getInstance().insertMsgList(msgList);
    }

    /**
     * 插入群组聊天记录session
     *
     * @param msg
     */
    public void insertSendChatSession(ChatGroupMsg msg) {
        // Builds a session from the message. If a session with that id already exists, its top
        // flag, reminder mark and group count are carried over, the draft is cleared and count is
        // zeroed before saving. A new session keeps the count the conversion gave it.
        ChatSession session = IMSessionUtil.groupChatTransSession(msg);
        AppLogger.e("insertSendChatSession: " + session.toString());
        ChatSession sessionTemp = ChatSessionDbUtil.getInstance().querySessionById(session.getSessionId());
        if (sessionTemp != null) {
            session.setIsTop(sessionTemp.getIsTop());
            session.setRemindMark(sessionTemp.getRemindMark());
            session.setDraft("");
            session.setGroupCount(sessionTemp.getGroupCount());
            session.setCount(0);
        }

        ChatSessionDbUtil.getInstance().insertMsg(session);
    }

    /**
     * 获取本地群聊天记录
     *
     * @param sessionId
     * @param msgId
     */
    public void getChatGroupMsgList(String sessionId, int msgId) {
        List<ChatGroupMsg> msgList = ChatGroupMsgDbUtil.getInstance().queryMsgByLimit(sessionId, msgId);
        // Refresh is stopped before delivery, even when the query returns nothing.
        getMView().stopRefresh();
        // Reverses the rows in place, so the view gets them in the opposite of the helper's order.
        // A null result would make reverse throw.
        Collections.reverse(msgList);
        getMView().resultGroupMsgList(msgList);
    }

    /**
     * 群聊天记录置顶
     */
    public void settingGroupSessionTop(String sessionId, int isTop) {
        int count = ChatSessionDbUtil.getInstance().updateTopBySessionId(sessionId, isTop);
        // Example: isTop 1 with one row updated gives 置顶成功, and isTop 0 with no row updated gives
        // 取消置顶失败. Any nonzero isTop counts as pinning.
        String topName = isTop == 0 ? "取消置顶" : "置顶";
        String stateName = count > 0 ? "成功" : "失败";
        getMView().showToastMsg(topName + stateName);
    }

    /**
     * 修改聊天提醒
     *
     * @param sessionId
     * @param remindMark
     */
    public void settingSessionRemind(String sessionId, int remindMark, int type) {
        ChatSessionDbUtil.getInstance().updateRemindMark(sessionId, remindMark, type);
        // The success toast is shown without checking the helper's result.
        getMView().showToastMsg("消息提醒设置成功");
    }

    /**
     * 更新语音播放状态
     *
     * @param msgId
     */
    public void updateAudioState(String msgId) {
        ChatGroupMsgDbUtil.getInstance().updateVoiceReadState(msgId);
    }

    /**
     * 修改会话新消息标记
     *
     * @param sessionId
     */
    public void updateSessionNewMsg(String sessionId) {
        ChatSessionDbUtil.getInstance().updateNewMsgMark(sessionId);
    }

    /******************** 网络请求接口 ********************/
    public void getGroupUserList(String groupId) {
        ChatApi.getInstance().chatGroupUserList(groupId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<GroupUser>>>() {
                    @Override
                    public void onSuccess(Data<List<GroupUser>> groupData) {
                        getMView().resultGroupUserList(groupData.getData());
                    }

                    // Failures are ignored, so the view gets no callback when members cannot be
                    // loaded.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 获取群历史聊天记录
     */
    public void getGroupUserMsgList(String groupId, String msgId, int direction, int pageSize, boolean isRefresh) {
        ChatApi.getInstance().chatGroupUserMsgList(groupId, msgId, direction, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<ChatGroupHttpMsg>>>() {
                    @Override
                    public void onSuccess(Data<List<ChatGroupHttpMsg>> msgListData) {
                        // isRefresh is captured from the call and passed back unchanged with the
                        // data.
                        getMView().resultHttpGroupMsgList(msgListData.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().resultHttpGroupMsgListError();
                    }
                });
    }

    /**
     * 清空聊天记录---分别删除会话记录和消息记录
     *
     * @param data
     */
    public void clearGroupMsgById(ChatSession data) {
        // Session type 0 takes the deleteSessionContentById path, and any other type takes
        // deleteMsgBySessionId. Either way, the group message rows for that id are deleted next.
        if (data.getSessionType() == 0) {
            ChatSessionDbUtil.getInstance().deleteSessionContentById(data.getSessionId());
        } else {
            ChatSessionDbUtil.getInstance().deleteMsgBySessionId(data.getSessionId());
        }
        int count = ChatGroupMsgDbUtil.getInstance().deleteMsgBySessionId(data.getSessionId());
        // Only the group-message delete count decides the toast. For example, zero rows deleted
        // shows 聊天记录删除失败.
        getMView().showToastMsg(count > 0 ? "聊天记录删除成功" : "聊天记录删除失败");
    }

    /**
     * 发送聊天消息
     */
    public void sendChatGroupMsg(ChatGroupMsg msg) {
        // Sending is handed to the group send service built from the view's context. No result
        // comes back through this presenter.
        ChatGroupSendService.getInstance(getMContext()).sendChatMsg(msg);
    }
    /******************** 网络请求接口 ********************/
}
