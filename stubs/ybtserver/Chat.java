// Part of the server replacement (see YbtServer) for chat (cn.dortanor.module.chat): messages between the
// signed-in user and a contact (a teacher of the user's classes, or a parent with a child in one of them),
// and in the class groups (each class: its teacher and its children's parents), with a file uploaded before
// (Files); a conversation's messages paged by message id; complaints about a message or a person. The public
// accounts (their list, details, menus and the articles each has sent, newest first, each article's page at
// its address) are the platform's, from platform.json ("chat"); a menu click is kept; only the platform's test
// users may write to an account.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers every chat handler when register runs, on two hosts. It keeps the sent messages, the
 * complaints and the menu clicks in memory in this instance, so they last only as long as the
 * server object. The public accounts are read once from the platform data at registration, and
 * each article's page is added as its own route then.
 */
public class Chat implements YbtServer.Module {

    /**
     * Host of the person and group chat handlers, and also of sending to a public account and of
     * complaints.
     */
    static final String API = "im.chat.example";
    /**
     * Host of the public account lists, details, sent articles and menus.
     */
    static final String MP = "mp.chat.example";

    /** What platform.json holds under "chat". */
    static class Published {
        /**
         * Each account map is read by the keys mpId, mpName, logo, intro, menu and an optional
         * messages list. Each message there has id, time and articles, and each article has url,
         * title, description, articleId and picUrl.
         */
        List<Map<String, Object>> mps = new ArrayList<>();
        List<String> testUsers = new ArrayList<>();
    }

    /**
     * A sent message. A group message has groupId set and toUid null; a private message, or one to
     * a public account, has toUid set and groupId null.
     */
    static class Message {
        int id;
        String fromUid, fromUname, fromType, toUid, groupId, msgContent, parentId, fileId;
        int msgType;
        long createdate;
    }

    /**
     * Messages in the order they were sent; since message ids are size plus one, list order is
     * also id order, which the paging loops below rely on.
     */
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, String>> complaints = new ArrayList<>();
    /**
     * Each click is recorded as the user's id, the account id and the menu key, joined by colons.
     */
    final List<String> menuClicks = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/im/pushperson.do", call -> {
            Platform.User user = call.user();
            String to = call.need("toUid", "请选择聊天对象");
            // An unknown id is refused before the relation check, so an unknown account and a
            // stranger get different messages.
            if (name(data, to) == null) {
                throw YbtServer.refuse("用户不存在");
            }
            if (!related(data, user, to)) {
                throw YbtServer.refuse("对方不是您的联系人");
            }
            // message() checks the file and content and then stores the message, so it must come
            // after both refusals; moved earlier, a refused send would still be kept and would use
            // up an id.
            Message message = message(data, user, call);
            message.toUid = to;
            // The push form of the reply, so an attached file is under filePath rather than
            // fileUrl.
            Map<String, Object> sent = reply(data, message, false);
            sent.put("fromtype", message.fromType);
            // Group sends use 3 and sends to a public account use 4.
            sent.put("pushType", 2);
            return YbtServer.ok("发送成功", sent);
        });
        server.on(API, "/im/pushgroup.do", call -> {
            Platform.User user = call.user();
            // group() refuses any class the user does not belong to, so a user cannot post into
            // another class.
            Platform.SchoolClass group = group(data, user, call.need("groupId", "请选择群"));
            Message message = message(data, user, call);
            message.groupId = group.id;
            Map<String, Object> sent = reply(data, message, false);
            sent.put("fromtype", message.fromType);
            sent.put("groupId", group.id);
            sent.put("groupName", group.name);
            sent.put("pushType", 3);
            return YbtServer.ok("发送成功", sent);
        });
        server.on(API, "/ajax/getUserGroup.do", call -> {
            Platform.User user = call.user();
            // accountId defaults to the user's own id, so leaving it out passes; only another
            // account's id is refused.
            if (!user.id.equals(call.param("accountId", user.id))) {
                throw YbtServer.refuse("没有权限");
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("qunId", schoolClass.id);
                group.put("qunName", schoolClass.name);
                group.put("qunType", "0");
                group.put("qunState", 1);
                group.put("qunManagerId", schoolClass.teacherId);
                // The count includes the teacher (when the teacher record is found) plus every
                // parent with a child in the class.
                group.put("memberCount", members(data, schoolClass).size());
                groups.add(group);
            }
            return YbtServer.ok(groups);
        });
        server.on(API, "/ajax/getUserGroupMember.do", call -> {
            Platform.User user = call.user();
            return YbtServer.ok(members(data, group(data, user, call.need("qunId", "请选择群"))));
        });
        server.on(API, "/im/groupUserMsgList.do", call -> {
            Platform.User user = call.user();
            Platform.SchoolClass group = group(data, user, call.need("groupId", "请选择群"));
            // Paging: msgId 0 starts from the newest message; otherwise direction "1" takes
            // messages with a larger id, and any other value takes those with a smaller id.
            int from = Integer.parseInt(call.param("msgId", "0"));
            boolean newer = "1".equals(call.param("direction", "0"));
            int size = Integer.parseInt(call.param("pageSize", "20"));
            List<Map<String, Object>> page = new ArrayList<>();
            // Walking from the end of the list gives rows newest first and stops once the page is
            // full. For example, with group messages 1 to 30, msgId 25, direction 0 and pageSize
            // 20, the ids taken are 24 down to 5.
            for (int i = messages.size() - 1; i >= 0 && page.size() < size; i--) {
                Message message = messages.get(i);
                if (group.id.equals(message.groupId) && (from == 0 || (newer ? message.id > from : message.id < from))) {
                    Map<String, Object> row = reply(data, message, true);
                    row.put("groupId", group.id);
                    row.put("groupName", group.name);
                    row.put("groupType", 0);
                    page.add(row);
                }
            }
            return YbtServer.ok(page);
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
                // group messages have no toUid: a private chat holds only the messages between the two
                boolean between = message.groupId == null && ((message.fromUid.equals(user.id) && message.toUid.equals(other))
                        || (message.fromUid.equals(other) && message.toUid.equals(user.id)));
                // A message to a public account also has no groupId, so it shows up in this list
                // when toId is the account's id.
                boolean inPage = from == 0 || (newer ? message.id > from : message.id < from);
                if (between && inPage) {
                    page.add(reply(data, message, true));
                }
            }
            return YbtServer.ok(page);
        });
        // When platform.json has no "chat" section, an empty Published stands in, so there are no
        // accounts, no article pages and no test users.
        Published published = data.section("chat", Published.class);
        Published mps = published == null ? new Published() : published;
        for (Map<String, Object> mp : mps.mps) {
            // An account without messages adds no pages. The cast in list() is unchecked, so the
            // JSON must hold lists of objects there.
            for (Map<String, Object> message : mp.containsKey("messages") ? list(mp.get("messages")) : new ArrayList<Map<String, Object>>()) {
                for (Map<String, Object> article : list(message.get("articles"))) {
                    // the article's page: its title, the account and when it sent it, its description
                    java.net.URI address = java.net.URI.create(String.valueOf(article.get("url")));
                    List<String> paragraphs = new ArrayList<>();
                    // The first paragraph is always the account's name and the message's time; the
                    // description follows only when it is present and not empty.
                    paragraphs.add(mp.get("mpName") + " " + message.get("time"));
                    if (article.get("description") != null && !String.valueOf(article.get("description")).isEmpty()) {
                        paragraphs.add(String.valueOf(article.get("description")));
                    }
                    // paragraphs is a new list for each article, so each page handler keeps its
                    // own text.
                    server.on(address.getHost(), address.getPath(), call -> Main.html(String.valueOf(article.get("title")), paragraphs));
                }
            }
        }
        server.on(MP, "/appajax/mpList.do", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> mp : mps.mps) {
                list.add(detail(mp));
            }
            // The account list goes under mpList next to the status fields from ok(null), not as
            // its data.
            Map<String, Object> reply = YbtServer.ok(null);
            reply.put("mpList", list);
            return reply;
        });
        server.on(MP, "/appajax/mpInfo.do", call -> {
            call.user();
            Map<String, Object> reply = YbtServer.ok(null);
            reply.put("mpInfo", detail(mp(mps, call.need("mpId", "参数错误"))));
            return reply;
        });
        server.on(MP, "/appajax/receivedMpMsgList.do", call -> {
            call.user();
            Map<String, Object> mp = mp(mps, call.need("mpId", "参数错误"));
            // Pages are 1-based with 20 messages each, in the order platform.json lists them. For
            // example, with 45 messages, page 3 is subList(40, 45), so 5 rows, and page 4 is
            // subList(45, 45), which is empty.
            int page = Integer.parseInt(call.param("page", "1"));
            List<Map<String, Object>> sent = mp.containsKey("messages") ? list(mp.get("messages")) : new ArrayList<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> message : sent.subList(Math.min((page - 1) * 20, sent.size()), Math.min(page * 20, sent.size()))) {
                // the articles go as the XML the app decodes (PushXmlHandler)
                StringBuilder xml = new StringBuilder("<xml><MsgType>news</MsgType><FromMpId>").append(mp.get("mpId"))
                        .append("</FromMpId><CreateTime>").append(message.get("time")).append("</CreateTime><Articles>");
                for (Map<String, Object> article : list(message.get("articles"))) {
                    xml.append("<item>");
                    for (String tag : new String[]{"ArticleId", "Title", "Description", "PicUrl", "Url"}) {
                        // Each JSON key is the tag with its first letter lowercased: ArticleId
                        // reads articleId, PicUrl reads picUrl.
                        Object value = article.get(Character.toLowerCase(tag.charAt(0)) + tag.substring(1));
                        Notify.tag(xml, tag, value == null ? null : String.valueOf(value));
                    }
                    xml.append("</item>");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mpmsg_id", message.get("id"));
                row.put("mp_id", mp.get("mpId"));
                row.put("createdate", message.get("time"));
                row.put("issuedate", message.get("time"));
                // 1 for a single article, and 2 for several or none.
                row.put("msg_type", list(message.get("articles")).size() == 1 ? 1 : 2);
                row.put("xmlcontent", xml.append("</Articles></xml>").toString());
                rows.add(row);
            }
            Map<String, Object> container = new LinkedHashMap<>();
            container.put("resultList", rows);
            Map<String, Object> reply = YbtServer.ok(null);
            reply.put("container", container);
            return reply;
        });
        server.on(MP, "/appajax/getmpmenu.do", call -> {
            call.user();
            Map<String, Object> reply = YbtServer.ok(null);
            reply.put("menu", mp(mps, call.need("mpId", "参数错误")).get("menu"));
            return reply;
        });
        server.on(MP, "/appajax/clickmpmenu.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> mp = mp(mps, call.need("mpId", "参数错误"));
            String key = call.need("key", "参数错误");
            // Any key anywhere in the menu tree is accepted, including one on a sub-button.
            if (!hasKey(mp.get("menu"), key)) {
                throw YbtServer.refuse("菜单不存在");
            }
            menuClicks.add(user.id + ":" + mp.get("mpId") + ":" + key);
            return YbtServer.ok(null);
        });
        server.on(API, "/im/sendMsg2Mp.do", call -> {
            Platform.User user = call.user();
            // Called only to refuse an unknown account id; the account itself is not needed.
            mp(mps, call.need("toUid", "参数错误"));
            if (!mps.testUsers.contains(user.id)) {
                throw YbtServer.refuse("只有测试用户才能给公众号发消息");
            }
            Message message = message(data, user, call);
            // toUid is the account's id, already required by need above.
            message.toUid = call.param("toUid");
            Map<String, Object> sent = reply(data, message, false);
            sent.put("fromtype", message.fromType);
            sent.put("pushType", 4);
            return YbtServer.ok("发送成功", sent);
        });
        server.on(API, "/im/complainmsg.do", call -> {
            Platform.User user = call.user();
            String id = call.need("msgId", "参数错误");
            String type = call.need("type", "请选择举报类型");
            // The id may name a person (any user or teacher) rather than a message. A message only
            // counts when the user sent or received it.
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
            // fromtype is optional and is stored as null when absent.
            complaint.put("fromtype", call.param("fromtype"));
            complaint.put("type", type);
            complaint.put("content", call.param("content", ""));
            complaints.add(complaint);
            return YbtServer.ok("举报成功", null);
        });
    }

    /**
     * Only casts, with no copy, so the returned list is the published data itself, and a null
     * value gives null.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    /** A public account by its id; refused if there is none. */
    private static Map<String, Object> mp(Published mps, String mpId) {
        for (Map<String, Object> mp : mps.mps) {
            if (mpId.equals(mp.get("mpId"))) {
                return mp;
            }
        }
        throw YbtServer.refuse("公众号不存在");
    }

    /** Whether an item of the menu (buttons and their sub-buttons) has the key. */
    private static boolean hasKey(Object menu, String key) {
        if (menu instanceof Map) {
            Map<?, ?> item = (Map<?, ?>) menu;
            return key.equals(item.get("key")) || hasKey(item.get("button"), key) || hasKey(item.get("sub_button"), key);
        }
        if (menu instanceof List) {
            for (Object item : (List<?>) menu) {
                if (hasKey(item, key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies only the four public fields; a missing one is put as null.
     */
    private static Map<String, Object> detail(Map<String, Object> mp) {
        Map<String, Object> detail = new LinkedHashMap<>();
        for (String key : new String[]{"mpId", "mpName", "logo", "intro"}) {
            detail.put(key, mp.get(key));
        }
        return detail;
    }

    /** A message from the user as the app sends it (text, or a file uploaded before), kept. */
    private Message message(Platform data, Platform.User user, YbtServer.Call call) {
        String fileId = call.param("fileId");
        // An empty fileId counts as no file; a non-empty one must name an uploaded file.
        if (fileId != null && !fileId.isEmpty() && !data.files.containsKey(fileId)) {
            throw YbtServer.refuse("文件不存在");
        }
        String content = call.param("msgContent", "");
        // Text that is only whitespace is refused unless a file is attached. For example,
        // msgContent "  " with an uploaded fileId is accepted.
        if (content.trim().isEmpty() && (fileId == null || fileId.isEmpty())) {
            throw YbtServer.refuse("消息不能为空");
        }
        Message message = new Message();
        // Ids run 1, 2, 3 and so on because messages only grows; they stay unique only while
        // nothing is removed from the list.
        message.id = messages.size() + 1;
        message.fromUid = user.id;
        message.fromUname = user.nickName;
        // Every sent message gets fromType "2", whoever the sender is.
        message.fromType = "2";
        message.msgContent = content;
        message.msgType = Integer.parseInt(call.param("msgType", "1"));
        message.fileId = fileId == null || fileId.isEmpty() ? null : fileId;
        // msgType defaults to 1 and parentId to "-1" when the app leaves them out.
        message.parentId = call.param("parentId", "-1");
        message.createdate = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    /** The class group of the user's by its id; refused if the user is no member. */
    private static Platform.SchoolClass group(Platform data, Platform.User user, String id) {
        for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
            if (schoolClass.id.equals(id)) {
                return schoolClass;
            }
        }
        throw YbtServer.refuse("您不在该群中");
    }

    /** A class group's members: its teacher (the manager), then the parents of its children. */
    private static List<Map<String, Object>> members(Platform data, Platform.SchoolClass group) {
        List<Map<String, Object>> members = new ArrayList<>();
        Platform.Teacher teacher = data.teacher(group.teacherId);
        if (teacher != null) {
            members.add(member(teacher.id, teacher.name, null, "1"));
        }
        for (Platform.User parent : data.users) {
            if (data.classesOf(parent).contains(group)) {
                members.add(member(parent.id, parent.nickName, parent.imageUrl, "0"));
            }
        }
        return members;
    }

    private static Map<String, Object> member(String id, String name, String imageUrl, String manager) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("accountId", id);
        member.put("nickName", name);
        member.put("imageUrl", imageUrl);
        member.put("isManager", manager);
        return member;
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
            // The file is looked up again at reply time; the send only checked it existed then.
            Platform.StoredFile file = data.files.get(message.fileId);
            Map<String, Object> bean = new LinkedHashMap<>();
            // The file id is parsed as an int here, so file ids must be digit strings.
            bean.put("id", Integer.parseInt(file.id));
            bean.put("fileId", file.id);
            bean.put("fileType", file.type);
            bean.put(list ? "fileUrl" : "filePath", Files.address(file.id));
            bean.put("fileParam", file.param);
            List<Object> files = new ArrayList<>();
            files.add(bean);
            reply.put("fileInfo", files);
        }
        return reply;
    }
}
