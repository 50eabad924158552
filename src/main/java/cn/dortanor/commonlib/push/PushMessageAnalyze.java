/*
 * Parses pass-through push payloads, which are JSON strings, and routes them by the integer
 * pushType field. Chat (2, 3), public-account (4) and group-command (5) payloads become
 * PushChatMsg objects and go to every listener in the YIMMesszgeManager queue. Any other type is
 * rebroadcast as raw JSON under PUSH_MSG_HANDLER. message passes a JSONException to its caller
 * when the payload or pushType is invalid. mpChat and command catch JSONException themselves and
 * drop the payload.
 */
package cn.dortanor.commonlib.push;

import android.content.Intent;
import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.im.YIMMesszgeManager;
import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.push.bean.PushGroupCmd;
import cn.dortanor.commonlib.push.bean.PushGroupUser;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 透传消息解析
 *
 */

public class PushMessageAnalyze {

    private static PushMessageAnalyze instance;

    private PushMessageAnalyze() {
    }

    public static PushMessageAnalyze getInstance() {
        if (instance == null) {
            instance = new PushMessageAnalyze();
        }
        return instance;
    }

    /**
     * 透传消息
     */
    public void message(String payload) throws JSONException {
        JSONObject jsonObject = new JSONObject(payload);
        // getInt throws when pushType is missing or not a number, so the payload is rejected
        // before any routing.
        int pushType = jsonObject.getInt("pushType");
        switch (pushType) {
            case 2:// 个人聊天
            case 3:// 群聊天
                chat(payload);
                break;
            // 公众号消息
            case 4:
                mpChat(payload);
                break;
            // 群组通知
            case 5:
                command(payload);
                break;
            default:
                // Unknown types are not parsed here; receivers get pushType and the original
                // string.
                handlerPushMsg(pushType, payload);
                break;
        }


    }


    /**
     * 收到个人和群聊天消息
     */
    private void chat(String payload) {
        PushChatMsg pushChatMsg = GsonUtil.getInstance().toObject(payload, PushChatMsg.class);
        // Skips messages whose sender is the current user, so no listener gets the user's own
        // messages.
        if (pushChatMsg.getFromUid().equals(UserMethod.getInstance().getUserId())) return;
        handlerMsg(pushChatMsg);
    }

    /**
     * 收到公众号消息
     */
    private void mpChat(String payload) {
        try {
            // Every field is read with getLong or getString, so a payload missing any of them
            // throws and is dropped in the catch.
            if (!TextUtils.isEmpty(payload)) {
                JSONObject jsonObject = new JSONObject(payload);
                long createdate = jsonObject.getLong("createdate");
                String srcMsgId = jsonObject.getString("srcMsgId");
                String pContent = jsonObject.getString("pContent");
                String title = jsonObject.getString("title");
                // 封装消息实体
                PushChatMsg pushChatMsg = new PushChatMsg();
                pushChatMsg.setId(srcMsgId);
                pushChatMsg.setCreatedate(createdate);
                pushChatMsg.setMsgContent(pContent);
                pushChatMsg.setPushType(4);
                pushChatMsg.setTitle(title);
                handlerMsg(pushChatMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到群组命令
     */
    private void command(String payload) {
        try {
            if (!TextUtils.isEmpty(payload)) {
                JSONObject jsonObject = new JSONObject(payload);
                long createdate = jsonObject.getLong("createdate");
                String cmd = jsonObject.getString("cmd");
                String pId = jsonObject.getString("pId");
                // cmd is a JSON string nested inside the payload, so it is parsed twice: here for
                // the command name, then by Gson into PushGroupCmd.
                String command = new JSONObject(cmd).getString("command");
                // 判断是否为群聊指令
                if (isGroupCommand(command)) {
                    PushGroupCmd cmdBean = GsonUtil.getInstance().toObject(cmd, PushGroupCmd.class);
                    if (cmdBean != null) {
                        // 封装消息实体
                        PushChatMsg pushChatMsg = new PushChatMsg();
                        pushChatMsg.setGroupId(cmdBean.getGroupId());
                        pushChatMsg.setGroupName(cmdBean.getGroupName());
                        pushChatMsg.setGroupType(cmdBean.getGroupType());
                        pushChatMsg.setPushType(5);
                        pushChatMsg.setCommand(cmdBean.getCommand());
                        pushChatMsg.setCreatedate(createdate);
                        pushChatMsg.setType(cmdBean.getType());
                        pushChatMsg.setId(pId);
                        // Without member data the message is still delivered, but it has no
                        // content text.
                        List<PushGroupUser> memberdata = cmdBean.getMemberdata();

                        if (memberdata != null) {
                            StringBuilder memberName = new StringBuilder();
                            boolean isExit=false;
                            for (PushGroupUser pushGroupUser : memberdata) {
                                // Each name gets a trailing space: members A and B give "A B "
                                // before the suffix text.
                                memberName.append(String.format("%s ", pushGroupUser.getMemberNickName()));
                                // 判断是否是自己
                                if(pushGroupUser.getMemberAccountId().equals(UserMethod.getInstance().getUserId())){
                                    isExit=true;
                                }
                            }
                            // 添加成员
                            if ("groupAddMember".equals(pushChatMsg.getCommand())) {
                                pushChatMsg.setMsgContent(String.format("%s加入了群聊", memberName.toString()));
                            }
                            // 踢除成员
                            else if ("groupDelMember".equals(pushChatMsg.getCommand())) {
                                // 删除自己就不创建系统消息了
                                if(isExit){
                                    // The current user was removed, so only the leave-group
                                    // broadcast with groupId goes out; no listener is called.
                                    BroadcastUtils.sendBroadcastValue(BaseApplication.getInstance(), ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP, "groupId", pushChatMsg.getGroupId());
                                    return;
                                }

                                // Type 1 reads as the members leaving and type 2 as removal by an
                                // admin; any other type leaves the content unset.
                                if (pushChatMsg.getType() == 1) {
                                    pushChatMsg.setMsgContent(String.format("%s退出了群聊", memberName.toString()));

                                } else if (pushChatMsg.getType() == 2) {
                                    pushChatMsg.setMsgContent(String.format("%s被管理员移除了群聊", memberName.toString()));
                                }

                            }

                        }
                        handlerMsg(pushChatMsg);

                    }

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 推送消息处理
     */
    private void handlerPushMsg(int pushType, String payload) {
        // Receivers read the "pushType" and "jsonStr" extras and parse the raw payload themselves.
        Intent intent = new Intent();
        intent.putExtra("pushType", pushType);
        intent.putExtra("jsonStr", payload);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.PUSH_MSG_HANDLER, intent);

    }

    /**
     * 及时通讯消息处理
     */
    private void handlerMsg(PushChatMsg pushChatMsg) {
        // Walks the listener queue held by YIMMesszgeManager, skips null entries, and gives each
        // listener the same PushChatMsg instance.
        for (OnYIMMessageListener listener : YIMMesszgeManager.getIstance().getMessageQueue()) {
            if (listener != null) {
                listener.onMessageReceived(pushChatMsg);
            }
        }
    }


    private boolean isGroupCommand(String command) {
        return ("groupAddMember".equals(command) || "groupDelMember".equals(command));
    }

}
