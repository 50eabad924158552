/*
 * Fills the routing table with the chat group's fourteen routes: thirteen activities and one
 * fragment. Routes whose screens take arguments carry a map from extra name to an integer type
 * code, which tells the router how to handle each named value passed to that screen; routes
 * without arguments pass null. Every entry uses priority -1 and Integer.MIN_VALUE as its extra
 * value, and the stored path is a lowercase copy of the key. Nothing is kept between calls, and
 * repeated calls overwrite the same keys.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.module.chat.ChatComplainActivity;
import cn.dortanor.module.chat.ChatGroupHistMsgActivity;
import cn.dortanor.module.chat.ChatHistMsgActivity;
import cn.dortanor.module.chat.ChatMsgTransActivity;
import cn.dortanor.module.chat.ChatSettingActivity;
import cn.dortanor.module.chat.ChatVideoPreviewActivity;
import cn.dortanor.module.chat.GroupChatActivity;
import cn.dortanor.module.chat.GroupChatSettingActivity;
import cn.dortanor.module.chat.MpChatActivity;
import cn.dortanor.module.chat.MpChatHistActivity;
import cn.dortanor.module.chat.MpChatSettingActivity;
import cn.dortanor.module.chat.MpHomeActivity;
import cn.dortanor.module.chat.fragments.MessageFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/chat/ChatComplainActivity", RouteMeta.build(RouteType.ACTIVITY, ChatComplainActivity.class, "/chat/chatcomplainactivity", "chat", null, -1, Integer.MIN_VALUE));
        atlas.put("/chat/MpChatHistActivity", RouteMeta.build(RouteType.ACTIVITY, MpHomeActivity.class, "/chat/mpchathistactivity", "chat", null, -1, Integer.MIN_VALUE));
        // The parameter map uses double-brace initialization: an anonymous HashMap subclass whose
        // initializer block runs the puts and which also holds a reference to this group object.
        // msgTrans and session are declared together here with the same type code, as they are on
        // /chat/chatUser.
        atlas.put("/chat/chatGroup", RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity.class, "/chat/chatgroup", "chat", new HashMap<String, Integer>() {{
            put("msgTrans", 9); put("session", 9); }}, -1, Integer.MIN_VALUE));
        // sessionId carries a different type code from the session entries above and below, so the
        // two names describe values of different kinds.
        atlas.put("/chat/chatGroupUserHistMsg", RouteMeta.build(RouteType.ACTIVITY, ChatGroupHistMsgActivity.class, "/chat/chatgroupuserhistmsg", "chat", new HashMap<String, Integer>() {{
            put("sessionId", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatGroupUserSetting", RouteMeta.build(RouteType.ACTIVITY, GroupChatSettingActivity.class, "/chat/chatgroupusersetting", "chat", new HashMap<String, Integer>() {{
            put("session", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatMpHistMsg", RouteMeta.build(RouteType.ACTIVITY, MpChatHistActivity.class, "/chat/chatmphistmsg", "chat", new HashMap<String, Integer>() {{
            put("mpId", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatMpHome", RouteMeta.build(RouteType.ACTIVITY, MpChatActivity.class, "/chat/chatmphome", "chat", new HashMap<String, Integer>() {{
            put("session", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatMpUserSetting", RouteMeta.build(RouteType.ACTIVITY, MpChatSettingActivity.class, "/chat/chatmpusersetting", "chat", new HashMap<String, Integer>() {{
            put("session", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatMsgTrans", RouteMeta.build(RouteType.ACTIVITY, ChatMsgTransActivity.class, "/chat/chatmsgtrans", "chat", new HashMap<String, Integer>() {{
            put("msgTrans", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatPreviewVideo", RouteMeta.build(RouteType.ACTIVITY, ChatVideoPreviewActivity.class, "/chat/chatpreviewvideo", "chat", new HashMap<String, Integer>() {{
            put("videoPath", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatUser", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/chat/chatuser", "chat", new HashMap<String, Integer>() {{
            put("msgTrans", 9); put("session", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatUserHistMsg", RouteMeta.build(RouteType.ACTIVITY, ChatHistMsgActivity.class, "/chat/chatuserhistmsg", "chat", new HashMap<String, Integer>() {{
            put("sessionId", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/chat/chatUserSetting", RouteMeta.build(RouteType.ACTIVITY, ChatSettingActivity.class, "/chat/chatusersetting", "chat", new HashMap<String, Integer>() {{
            put("session", 9); }}, -1, Integer.MIN_VALUE));
        // This is the only fragment route in the group: its type is FRAGMENT, so resolving it
        // yields MessageFragment rather than launching an activity, and it declares no parameters.
        atlas.put("/chat/tabMessage", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/chat/tabmessage", "chat", null, -1, Integer.MIN_VALUE));
    }
}
