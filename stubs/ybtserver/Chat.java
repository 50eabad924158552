// Part of the server replacement (see YbtServer) for private chat (cn.dortanor.module.chat): messages between
// the signed-in user and a contact (a teacher of the user's classes, or a parent with a child in one of
// them), with a file uploaded before (Files); a conversation's messages paged by message id; complaints
// about a message or a person.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Chat implements YbtServer.Module {

    static final String API = "im.chat.example";

    static class Message {
        int id;
        String fromUid, fromUname, fromType, toUid, msgContent, parentId, fileId;
        int msgType;
        long createdate;
    }

    final List<Message> messages = new ArrayList<>();
    final List<Map<String, String>> complaints = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/im/pushperson.do", call -> {
            Platform.User user = call.user();
            String to = call.need("toUid", "请选择聊天对象");
            if (name(data, to) == null) {
                throw YbtServer.refuse("用户不存在");
            }
            if (!related(data, user, to)) {
                throw YbtServer.refuse("对方不是您的联系人");
            }
            String fileId = call.param("fileId");
            if (fileId != null && !fileId.isEmpty() && !data.files.containsKey(fileId)) {
                throw YbtServer.refuse("文件不存在");
            }
            String content = call.param("msgContent", "");
            if (content.trim().isEmpty() && (fileId == null || fileId.isEmpty())) {
                throw YbtServer.refuse("消息不能为空");
            }
            Message message = new Message();
            message.id = messages.size() + 1;
            message.fromUid = user.id;
            message.fromUname = user.nickName;
            message.fromType = "2";
            message.toUid = to;
            message.msgContent = content;
            message.msgType = Integer.parseInt(call.param("msgType", "1"));
            message.fileId = fileId == null || fileId.isEmpty() ? null : fileId;
            message.parentId = call.param("parentId", "-1");
            message.createdate = System.currentTimeMillis();
            messages.add(message);
            Map<String, Object> sent = reply(data, message, false);
            sent.put("fromtype", message.fromType);
            sent.put("pushType", 2);
            return YbtServer.ok("发送成功", sent);
        });
        server.on(API, "/im/personMsgList.do", call -> {
            Platform.User user = call.user();
            String other = call.need("toId", "请选择聊天对象");
            int from = Integer.parseInt(call.param("msgId", "0"));
            boolean newer = "1".equals(call.param("direction", "0"));
            int size = Integer.parseInt(call.param("pageSize", "20"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && page.size() < size; i--) {
                Message message = messages.get(i);
                boolean between = (message.fromUid.equals(user.id) && message.toUid.equals(other))
                        || (message.fromUid.equals(other) && message.toUid.equals(user.id));
                boolean inPage = from == 0 || (newer ? message.id > from : message.id < from);
                if (between && inPage) {
                    page.add(reply(data, message, true));
                }
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/im/complainmsg.do", call -> {
            Platform.User user = call.user();
            String id = call.need("msgId", "参数错误");
            String type = call.need("type", "请选择举报类型");
            boolean known = name(data, id) != null;
            for (Message message : messages) {
                known |= String.valueOf(message.id).equals(id)
                        && (message.toUid.equals(user.id) || message.fromUid.equals(user.id));
            }
            if (!known) {
                throw YbtServer.refuse("举报的内容不存在");
            }
            Map<String, String> complaint = new LinkedHashMap<>();
            complaint.put("from", user.id);
            complaint.put("msgId", id);
            complaint.put("fromtype", call.param("fromtype"));
            complaint.put("type", type);
            complaint.put("content", call.param("content", ""));
            complaints.add(complaint);
            return YbtServer.ok("举报成功", null);
        });
    }

    /** A user's or teacher's name by account id, or null. */
    static String name(Platform data, String account) {
        Platform.User user = data.user(account);
        Platform.Teacher teacher = data.teacher(account);
        return user != null ? user.nickName : teacher != null ? teacher.name : null;
    }

    /** Whether the account shares a class with the user: its teacher, or a parent of a child in it. */
    static boolean related(Platform data, Platform.User user, String account) {
        Platform.Teacher teacher = data.teacher(account);
        Platform.User other = data.user(account);
        for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
            if ((teacher != null && teacher.classIds.contains(schoolClass.id))
                    || (other != null && other != user && data.classesOf(other).contains(schoolClass))) {
                return true;
            }
        }
        return false;
    }

    /** A message as the app reads it; its file as the list (ChatGroupHttpFileBean) or the push (FileBean) has it. */
    private static Map<String, Object> reply(Platform data, Message message, boolean list) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", String.valueOf(message.id));
        reply.put("createdate", message.createdate);
        reply.put("fromType", message.fromType);
        reply.put("fromUid", message.fromUid);
        reply.put("fromUname", message.fromUname);
        reply.put("parentId", message.parentId);
        reply.put("msgType", message.msgType);
        reply.put("msgContent", message.msgContent);
        if (message.fileId != null) {
            Platform.StoredFile file = data.files.get(message.fileId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", Integer.parseInt(file.id));
            bean.put("fileId", file.id);
            bean.put("fileType", file.type);
            bean.put(list ? "fileUrl" : "filePath", "https://app.example/ajax/file.do?fileId=" + file.id);
            bean.put("fileParam", file.param);
            List<Object> files = new ArrayList<>();
            files.add(bean);
            reply.put("fileInfo", files);
        }
        return reply;
    }
}
