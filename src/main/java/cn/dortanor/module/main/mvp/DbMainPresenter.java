/*
 * Stores incoming chat pushes in the local database and alerts the user. insertChatDB picks a
 * message store by push type, then calls insertSession and sendNotification; unknown push types
 * stop before any of these. sendNotification checks the per-chat remind settings and only vibrates
 * while the app is in the foreground. Otherwise it posts a notification that opens the chat screen
 * for that session.
 */
package cn.dortanor.module.main.mvp;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatGroupMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatMpMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMMessageUtil;
import cn.dortanor.common.service.im.util.IMSessionUtil;
import cn.dortanor.commonlib.handle.VibratorTask;
import cn.dortanor.commonlib.notification.ChatNotificationUtil;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.module.main.R;

import java.util.UUID;

public class DbMainPresenter extends BasePresenter<IHomeView> {

    /**
     * Type 2 goes to insertMsg, 3 to insertGroupMsg, 5 to insertGroupCmdMsg and 4 to insertMpMsg;
     * any other type returns at once.
     */
    public void insertChatDB(PushChatMsg pushChatMsg) {

        if (pushChatMsg.getPushType() == 3)
            insertGroupMsg(pushChatMsg);
        else if (pushChatMsg.getPushType() == 2)
            insertMsg(pushChatMsg);
        else if (pushChatMsg.getPushType() == 5)
            insertGroupCmdMsg(pushChatMsg);
        else if (pushChatMsg.getPushType() == 4)
            insertMpMsg(pushChatMsg);
        else
            return;

        // Runs even when the type-specific insert stored nothing because its conversion returned
        // null, since those methods return no result.
        insertSession(pushChatMsg);
        sendNotification(pushChatMsg);
    }

    /**
     * Rebuilds the session from the push, merges it with any stored session that has the same id,
     * then writes it back.
     */
    public void insertSession(PushChatMsg pushChatMsg) {

        ChatSession chatSession = IMSessionUtil.msgTransSession(pushChatMsg);
        if (chatSession == null)
            return;

        ChatSession sessionTemp = ChatSessionDbUtil.getInstance().querySessionById(chatSession.getSessionId());
        if (sessionTemp != null) {
            // A stored non-empty name wins over the pushed one, and the stored top flag and draft
            // are kept.
            String name = TextUtils.isEmpty(sessionTemp.getSessionName()) ? chatSession.getSessionName() : sessionTemp.getSessionName();
            chatSession.setSessionName(name);
            chatSession.setIsTop(sessionTemp.getIsTop());
            chatSession.setDraft(sessionTemp.getDraft());
            // The pushed group count is used unless it is 0, in which case the stored one is kept;
            // for example, pushed 0 and stored 12 gives 12.
            chatSession.setGroupCount(chatSession.getGroupCount() == 0 ? sessionTemp.getGroupCount() : chatSession.getGroupCount());
            // The count grows by one per push, so a stored 4 becomes 5. Without a stored session,
            // the count from msgTransSession is written as is.
            chatSession.setCount(sessionTemp.getCount() + 1);
        }

        ChatSessionDbUtil.getInstance().insertMsg(chatSession);
    }

    public void insertMsg(PushChatMsg pushChatMsg) {

        // A null conversion result means the push cannot be stored, and the method returns without
        // writing anything.
        ChatMsg chatMsg = IMMessageUtil.transChatMsg(pushChatMsg);
        if (chatMsg == null)
            return;
        ChatMsgDbUtil.getInstance().insertMsg(chatMsg);
    }

    public void insertGroupMsg(PushChatMsg pushChatMsg) {

        ChatGroupMsg chatGroupMsg = IMMessageUtil.transChatGroupMsg(pushChatMsg);
        if (chatGroupMsg == null)
            return;
        ChatGroupMsgDbUtil.getInstance().insertMsg(chatGroupMsg);
    }

    public void insertGroupCmdMsg(PushChatMsg pushChatMsg) {

        // Command pushes have their own conversion but go into the same ChatGroupMsgDbUtil store
        // as ordinary group messages.
        ChatGroupMsg chatGroupMsg = IMMessageUtil.transChatGroupCmdMsg(pushChatMsg);
        if (chatGroupMsg == null)
            return;
        ChatGroupMsgDbUtil.getInstance().insertMsg(chatGroupMsg);
    }

    public void insertMpMsg(PushChatMsg pushChatMsg) {

        ChatMpMsg chatMpMsg = IMMessageUtil.transChatMpMsg(pushChatMsg);
        if (chatMpMsg == null)
            return;
        ChatMpMsgDbUtil.getInstance().insertMsg(chatMpMsg);
    }

    public void deleteGroupById(String sessionId) {

        //删除群会话与群消息
        ChatSessionDbUtil.getInstance().deleteMsgBySessionId(sessionId);
        ChatGroupMsgDbUtil.getInstance().deleteMsgBySessionId(sessionId);
    }

    /**
     * Type 2 checks the sender's remind setting, 3 the group's, and 4 the mp setting keyed by
     * groupId; type 5 and all other types never notify.
     */
    private void sendNotification(PushChatMsg pushChatMsg) {

        if (pushChatMsg.getPushType() == 2) {
            boolean userRemind = MessageRemindUtil.getInstance().getImUserMsgRemind(pushChatMsg.getFromUid());
            if (!userRemind)
                return;
        } else if (pushChatMsg.getPushType() == 3) {
            boolean groupRemind = MessageRemindUtil.getInstance().getImGroupMsgRemind(pushChatMsg.getGroupId());
            if (!groupRemind)
                return;
        } else if (pushChatMsg.getPushType() == 4) {
            boolean mpRemind = MessageRemindUtil.getInstance().getImMpMsgRemind(pushChatMsg.getGroupId());
            if (!mpRemind)
                return;
        } else
            return;

        // In the foreground no notification is posted; the device only vibrates, and only when the
        // system message remind setting is on.
        boolean isOpen = SystemUtils.isAppOnForeground(getMContext());
        if (isOpen) {
            if (MessageRemindUtil.getInstance().getSystemMsgRemind()) {
                VibratorTask.getInstance(getMContext()).execute();
            }
            return;
        }

        ChatSession chatSession = IMSessionUtil.msgTransSession(pushChatMsg);
        if (chatSession == null)
            return;

        String title = chatSession.getSessionName();
        String content = chatSession.getContent();
        int largeIconId = R.mipmap.launcher_icon_app_logo;

        // The session goes in as an extra named session, for the activity that the chosen action
        // resolves to.
        Intent intent = new Intent();
        int notificationId;
        intent.putExtra("session", chatSession);
        // session type -1: single chat, 0/1: class/normal group, 2: public account
        if (chatSession.getSessionType() == -1) {
            intent.setAction("cn.dortanor.module.chat.ChatActivity");
            // Each session kind uses one fixed notification id, which every chat of that kind
            // shares.
            notificationId = 257;
        } else if (chatSession.getSessionType() == 0 || chatSession.getSessionType() == 1) {
            intent.setAction("cn.dortanor.module.chat.GroupChatActivity");
            notificationId = 258;
            // Group notifications prefix the sender name; for example, sender A and content hi
            // give "A : hi".
            content = pushChatMsg.getFromUname() + " : " + chatSession.getContent();

            if (chatSession.getSessionType() == 0)
                largeIconId = R.mipmap.chat_group_class_icon;
            else
                largeIconId = R.mipmap.chat_group_normal_icon;
        } else if (chatSession.getSessionType() == 2) {
            intent.setAction("cn.dortanor.module.chat.MpChatActivity");
            notificationId = 259;

            // The mp icon depends only on whether the session id is the string "3".
            if ("3".equals(chatSession.getSessionId()))
                largeIconId = R.mipmap.chat_mp_hui_icon;
            else
                largeIconId = R.mipmap.chat_mp_dyfm_icon;
        } else
            return;

        // A random request code keeps this PendingIntent distinct from earlier ones. With a shared
        // code, the intents would match because extras are ignored in matching, and
        // FLAG_UPDATE_CURRENT would replace the session extra of notifications already shown.
        PendingIntent contentIntent = PendingIntent.getActivity(getMContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ChatNotificationUtil.getInstance(getMContext()).sendChatNotification(notificationId, title, content, largeIconId, contentIntent);
    }
}
