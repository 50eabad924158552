/*
 * Loads the user's groups from the server, copies those of type "0" into the local session table,
 * removes stored class-group sessions the server no longer returns, and then pushes the whole
 * local session list to the view. getGroupList drives this: its success callback builds a map
 * keyed by group id and inserts sessions that are missing. It then hands the map to
 * filterClassGroup, which ends by calling chatSessionList. The remaining public methods act on one
 * session, either setting its pinned flag or deleting its row and then the messages of the table
 * that matches its session type.
 */
package cn.dortanor.module.chat.mvp;

import android.text.TextUtils;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatGroupMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatMpMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.chat.bean.GroupInfo;
import cn.dortanor.module.chat.http.ChatApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionPresenter extends BasePresenter<ISessionView> {
    public void getGroupList() {
        ChatApi.getInstance().getGroupList(UserMethod.getInstance().getUserId())
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<GroupInfo>>>() {
                    @Override
                    public void onSuccess(Data<List<GroupInfo>> data) {
                        // When data is null nothing is synced and the session list is not
                        // reloaded; only the refresh indicator is stopped below.
                        if (data != null) {
                            Map<String, GroupInfo> groupInfoMap = new HashMap<>();
                            for (GroupInfo groupInfo : data.getData()) {
                                // Only type "0" groups are kept, so the parseInt below always
                                // yields 0 and every session built here has type 0.
                                if ("0".equals(groupInfo.getQunType())) {
                                    ChatSession chatSession = new ChatSession();
                                    chatSession.setSessionId(groupInfo.getQunId());
                                    chatSession.setSessionName(groupInfo.getQunName());
                                    chatSession.setSessionType(Integer.parseInt(groupInfo.getQunType()));
                                    chatSession.setGroupCount(groupInfo.getMemberCount());
                                    chatSession.setCreateDate(0L);
                                    // Insert-if-absent, so a session already stored keeps its own
                                    // fields (name, create date) rather than the values built
                                    // here.
                                    insertGroupToSession(chatSession);
                                    groupInfoMap.put(groupInfo.getQunId(), groupInfo);
                                }
                            }
                            // Runs even when no group matched; an empty map then makes
                            // filterClassGroup delete every stored class-group session.
                            filterClassGroup(groupInfoMap);
                        }
                        // On this path stopRefresh runs twice, once inside chatSessionList via
                        // filterClassGroup and once here.
                        getMView().stopRefresh();
                    }

                    @Override
                    public void onError(int code, String error) {
                        getMView().stopRefresh();
                    }
                });
    }

    private void insertGroupToSession(ChatSession chatSession) {
        if (chatSession == null) {
            return;
        }
        // Looks the id up first, so a group returned again on the next refresh does not add a
        // duplicate row.
        ChatSession session = ChatSessionDbUtil.getInstance().querySessionById(chatSession.getSessionId());
        if (session == null) {
            ChatSessionDbUtil.getInstance().insertMsg(chatSession);
        }
    }

    /**
     * 过滤班群
     *
     * @param groupInfoMap
     */
    private void filterClassGroup(Map<String, GroupInfo> groupInfoMap) {
        // No type "0" groups from the server means none of the stored class-group sessions can be
        // kept.
        if (groupInfoMap.size() == 0) {
            ChatSessionDbUtil.getInstance().deleteAllClassGroup();
        } else {
            List<ChatSession> classGroupSessionList = ChatSessionDbUtil.getInstance().queryClassGroupSession();
            for (ChatSession item : classGroupSessionList) {
                GroupInfo groupInfo = groupInfoMap.get(item.getSessionId());
                // A stored session survives only if the map holds a group for its id with a
                // non-empty id; e.g. stored A and B with a map holding only A deletes B.
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getQunId())) {
                    continue;
                }
                ChatSessionDbUtil.getInstance().deleteClassGroupById(item.getSessionId());
            }
        }
        // Reload happens after pruning so the view never receives sessions that were just deleted.
        chatSessionList();
    }

    public void chatSessionList() {
        List<ChatSession> chatSessionList = ChatSessionDbUtil.getInstance().queryAllSession();
        getMView().stopRefresh();
        getMView().resultSessionList(chatSessionList);
    }

    public void settingSessionMsgTop(String sessionId, int settingType) {
        int count = ChatSessionDbUtil.getInstance().updateTopBySessionId(sessionId, settingType);
        // settingType 0 means unpin, any other value means pin; the suffix depends on rows
        // updated, e.g. settingType 1 with count 0 shows "置顶失败".
        getMView().showToastMsg((settingType == 0 ? "取消置顶" : "置顶") + (count > 0 ? "成功" : "失败"));
    }

    public void deleteMsgBySessionId(ChatSession chatSession) {
        // Messages are cleared only when the session row was deleted. Otherwise the failure toast is
        // shown.
        if (ChatSessionDbUtil.getInstance().deleteMsgBySessionId(chatSession.getSessionId()) > 0) {
            getMView().showToastMsg("删除成功!");
            // Type -1 maps to the single-chat table, 0 and 1 to the group table, 2 to the mp
            // table; any other type removes only the session row.
            if (chatSession.getSessionType() == -1) {
                //删除单聊消息
                deleteChatMsgBySessionId(chatSession.getSessionId());
            } else if (chatSession.getSessionType() == 0 || chatSession.getSessionType() == 1) {
                //删除群聊
                deleteGroupMsgByGroupId(chatSession.getSessionId());
            } else if (chatSession.getSessionType() == 2) {
                deleteMpMsgByMpId(chatSession.getSessionId());
            }
        } else {
            getMView().showToastMsg("删除失败!");
        }
    }

    public void deleteChatMsgBySessionId(String sessionId) {
        ChatMsgDbUtil.getInstance().deleteMsgBySessionId(sessionId);
    }

    public void deleteGroupMsgByGroupId(String sessionId) {
        ChatGroupMsgDbUtil.getInstance().deleteMsgBySessionId(sessionId);
    }

    public void deleteMpMsgByMpId(String sessionId) {
        ChatMpMsgDbUtil.getInstance().deleteMsgBySessionId(sessionId);
    }
}
