/*
 * Wraps the chat endpoints of IChatApi in one lazily created instance and turns each call into an
 * Observable through observableInit from BaseApi. The send methods flatten a message object into
 * the separate parameters that the interface expects. Only the first attached file's id is sent,
 * and a message with no attachments sends a null file id. The list and complaint methods forward
 * their arguments unchanged and in the same order.
 */
package cn.dortanor.module.chat.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatHttpMsg;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.module.chat.bean.GroupInfo;
import cn.dortanor.module.chat.bean.GroupUser;
import cn.dortanor.module.chat.http.interfaces.IChatApi;

import io.reactivex.Observable;

import java.util.List;

public class ChatApi extends BaseApi {

    /**
     * Created on the first getInstance call and reused afterwards, because it is held in a static
     * field.
     */
    static ChatApi instance;

    public static ChatApi getInstance() {
        if (instance == null) {
            instance = new ChatApi();
        }
        return instance;
    }

    /**
     * Proxy built once in the constructor from the IChatApi interface through BaseApi.create.
     */
    IChatApi api;

    private ChatApi() {
        api = create(IChatApi.class);
    }


    /**
     * Explicit-argument form; its first parameter takes the slot that the ChatMsg overload fills
     * with the session id.
     */
    public Observable<Data<PushChatMsg>> sendChatMsg(String toUserId,
                                                     String msgContent,
                                                     int msgType,
                                                     String FileIdstr,
                                                     String parentId,
                                                     String sourceId,
                                                     String sourceType
    ) {

        return observableInit(api.sendChatMsg(toUserId, msgContent, msgType,
                FileIdstr, parentId, sourceId, sourceType));
    }


    public Observable<Data<PushChatMsg>> sendChatMsg(ChatMsg chatMsg) {

        String FileIdstr = null;
        // Only index 0 is read, so a message with two attached files sends just the first file's
        // id, and a null or empty list leaves the id null. For group sends, ChatGroupSendTask
        // fills these ids in from fileUploadDone before calling here.
        if (chatMsg.getFileInfo() != null && chatMsg.getFileInfo().size() > 0) {
            FileIdstr = chatMsg.getFileInfo().get(0).getFileId();
        }
        // The session id is passed as the recipient argument of the interface's sendChatMsg.
        return observableInit(api.sendChatMsg(chatMsg.getSessionId(), chatMsg.getMsgContent(),
                chatMsg.getMsgType(), FileIdstr,
                chatMsg.getParentId(), chatMsg.getSourceId(), chatMsg.getSourceType()));
    }

    public Observable<Data<PushChatMsg>> sendChatGroupMsg(ChatGroupMsg chatMsg) {

        String FileIdstr = null;
        if (chatMsg.getFileInfo() != null && chatMsg.getFileInfo().size() > 0) {
            FileIdstr = chatMsg.getFileInfo().get(0).getFileId();
        }
        // Same as the one-to-one send, except the group id goes in the target slot and the
        // interface's group endpoint is used.
        return observableInit(api.sendChatGroupMsg(chatMsg.getGroupId(), chatMsg.getMsgContent(),
                chatMsg.getMsgType(), FileIdstr,
                chatMsg.getParentId(), chatMsg.getSourceId(), chatMsg.getSourceType()));
    }

    public Observable<Data<PushChatMsg>> sendChatMpMsg(ChatMpMsg chatMsg) {

        String FileIdstr = null;
        if (chatMsg.getFileInfo() != null && chatMsg.getFileInfo().size() > 0) {
            FileIdstr = chatMsg.getFileInfo().get(0).getFileId();
        }
        // The Mp variant carries only the target id, content, type and file id, with no parent or
        // source fields.
        return observableInit(api.sendChatMpMsg(chatMsg.getMpId(), chatMsg.getMsgContent(),
                chatMsg.getMsgType(), FileIdstr));
    }

    public Observable<Data<List<GroupInfo>>> getGroupList(String userId) {
        return observableInit(api.getGroupList(userId));
    }

    public Observable<Data<List<GroupUser>>> chatGroupUserList(String groupId) {
        return observableInit(api.chatGroupUserList(groupId));
    }

    /**
     * Paging is driven by the caller: lastMsgId and pageSize go through as given, in the same
     * order chatMsgList uses.
     */
    public Observable<Data<List<ChatGroupHttpMsg>>> chatGroupUserMsgList(String sessionId,String lastMsgId,int sourceType,int pageSize){
        return observableInit(api.chatGroupUserMsgList(sessionId,lastMsgId,sourceType,pageSize));

    }
    public Observable<Data<List<ChatHttpMsg>>> chatMsgList(String sessionId,String lastMsgId,int sourceType,int pageSize) {
        return observableInit(api.chatMsgList(sessionId,lastMsgId,sourceType,pageSize));
    }

    /**
     * Typed as a raw Data, so callers get only the response envelope and no payload type.
     */
    public Observable<Data> chatMsgComplain(String chatId,int type,String phoneNo,String content){
        return observableInit(api.chatMsgComplain(chatId,type,phoneNo,content));
    }


}
