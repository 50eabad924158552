// Part of the server replacement (see YbtServer) for the class zone (cn.dortanor.module.classzone): the
// signed-in user's classes (those of the user's children) and a class's feed with the user's child in it;
// publishing a post (text, pictures uploaded before through Files) where the class lets parents post, a
// post's detail, likes and replies, deleting one's own post; what concerns the user (others' likes and
// replies on the user's posts); complaints about a post. The class albums (the teachers' albums, from
// platform.json "classzone"): a post's pictures go into the album chosen for it. The class zones of the classes
// the user's children have left (platform.json "classzone" history): the classes and their posts, by pages.
package ybtserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Classzone implements YbtServer.Module {

    static final String API = "api.example";

    /** each class zone's posts (qid to posts, newest first); a post carries its msgId */
    final Map<String, List<Map<String, Object>>> posts = new HashMap<>();
    private int lastId = 70000;
    /** others' likes (type 1) and replies (type 2) on a user's posts, oldest first */
    final List<Map<String, Object>> related = new ArrayList<>();
    final List<Map<String, String>> complaints = new ArrayList<>();

    /** What platform.json holds under "classzone": the class albums (ClassAlbum's fields), the classes left. */
    static class Published {
        List<Map<String, Object>> albums = new ArrayList<>();
        List<Left> history = new ArrayList<>();
    }

    /** A class a child has left, with its class zone's posts (newest first). */
    static class Left {
        int id, qid;
        String childId, orgName, unitName, incomeTime, outTime;
        List<LeftPost> posts = new ArrayList<>();
    }

    static class LeftPost {
        int msgId, creatorId;
        String personName, createdate, text;
    }

    /** A class album by its id, or null. */
    static Map<String, Object> album(Published published, String albumId) {
        for (Map<String, Object> album : published.albums) {
            if (String.valueOf(album.get("album_id")).equals(albumId)) {
                return album;
            }
        }
        return null;
    }

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        Published section = data.section("classzone", Published.class);
        Published published = section == null ? new Published() : section;
        server.on(API, "/ajax/q/quanalubmlistget.do", call -> {
            Platform.User user = call.user();
            String qid = data.schoolClass(childIn(data, user, call.need("qid", "请选择班级")).classId).qid;
            String ref = call.param("refAlbumId", "0");
            boolean after = "-1".equals(call.param("direction", "1")) && !"0".equals(ref);
            List<Map<String, Object>> albums = new ArrayList<>();
            boolean passed = !after;
            for (Map<String, Object> album : published.albums) {
                if (passed && qid.equals(String.valueOf(album.get("q_id")))
                        && albums.size() < Integer.parseInt(call.param("pageSize", "20"))) {
                    Map<String, Object> row = new LinkedHashMap<>(album);
                    int num = 0;
                    for (Platform.StoredFile file : data.files.values()) {
                        if (String.valueOf(album.get("album_id")).equals(file.albumId)) {
                            num++;
                            row.put("file_id", file.id);
                            row.put("pic_id", file.id);
                        }
                    }
                    row.put("num", num);
                    albums.add(row);
                }
                passed |= String.valueOf(album.get("album_id")).equals(ref);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageSize", albums.size());
            page.put("resultList", albums);
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/q/unitlistget.do", call -> {
            Platform.User user = call.user();
            List<Object> units = new ArrayList<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                Platform.School school = data.school(schoolClass.schoolId);
                Platform.Teacher teacher = data.teacher(schoolClass.teacherId);
                Map<String, Object> unit = new LinkedHashMap<>();
                unit.put("unit_id", schoolClass.id);
                unit.put("unit_name", schoolClass.name);
                unit.put("org_id", school.id);
                unit.put("org_name", school.name);
                unit.put("qid", schoolClass.qid);
                unit.put("t_person_id", teacher == null ? null : teacher.id);
                unit.put("personName", teacher == null ? null : teacher.name);
                unit.put("msgPower", schoolClass.msgPower);
                unit.put("replyPower", 1);
                unit.put("albumPower", 1);
                unit.put("commentFlag", 1);
                units.add(unit);
            }
            if (units.isEmpty()) {
                throw new YbtServer.Refused(YbtServer.fail(2, "您还没有加入班级"));
            }
            return YbtServer.ok(units);
        });
        server.on(API, "/ajax/q/quanmsglistget.do", call -> {
            Platform.User user = call.user();
            String qid = call.need("qid", "请选择班级");
            Platform.Child mine = null;
            for (Platform.Child child : data.childrenOf(user)) {
                Platform.SchoolClass schoolClass = data.schoolClass(child.classId);
                mine = mine == null && schoolClass != null && schoolClass.qid.equals(qid) ? child : mine;
            }
            if (mine == null) {
                throw new YbtServer.Refused(YbtServer.fail(2, "没有该班级的权限"));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("resultList", page(posts.getOrDefault(qid, new ArrayList<>()), call.param("refMsgId", "0"),
                    call.param("direction", "1"), Integer.parseInt(call.param("pageSize", "10"))));
            page.put("qid", Integer.parseInt(qid));
            page.put("stuInfo", data.stuInfo(mine));
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/q/quanmsgadd.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = childIn(data, user, call.need("qid", "请选择班级"));
            Platform.SchoolClass schoolClass = data.schoolClass(child.classId);
            String qid = schoolClass.qid;
            if (schoolClass.msgPower != 1 && schoolClass.msgPower != 3) {
                throw YbtServer.refuse("本班级暂不允许家长发布动态");
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (String fileId : call.param("fileIds", "").split(",")) {
                Platform.StoredFile file = fileId.isEmpty() ? null : data.files.get(fileId);
                if (!fileId.isEmpty() && file == null) {
                    throw YbtServer.refuse("附件上传失败");
                }
                if (file != null) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("fileType", file.type);
                    bean.put("fileId", file.id);
                    bean.put("fileName", file.name);
                    bean.put("fileSize", file.bytes.length);
                    bean.put("fileParam", file.param);
                    bean.put("fileUrl", Files.address(file.id));
                    files.add(bean);
                }
            }
            String content = call.param("content", "");
            if (content.trim().isEmpty() && files.isEmpty()) {
                throw YbtServer.refuse("请输入内容或者选择附件");
            }
            String albumId = call.param("albumId", "0");
            Map<String, Object> album = album(published, albumId);
            if (!"0".equals(albumId) && !"null".equals(albumId) && (album == null || !qid.equals(String.valueOf(album.get("q_id"))))) {
                throw YbtServer.refuse("相册不存在");
            }
            for (Map<String, Object> bean : files) {
                Platform.StoredFile file = data.files.get((String) bean.get("fileId"));
                file.ownerId = user.id;
                file.qId = qid;
                file.albumId = album == null ? file.albumId : albumId;
                file.createdate = System.currentTimeMillis();
            }
            String msgId = String.valueOf(++lastId);
            String type = files.isEmpty() ? "text" : files.get(0).get("fileType").equals(4) ? "video" : "news";
            // the content goes as the XML the app decodes (ClasszoneMessageXmlHandler)
            StringBuilder xml = new StringBuilder("<xml>");
            Notify.tag(xml, "FromUserName", child.name + child.relation);
            Notify.tag(xml, "CreateTime", Notify.now());
            Notify.tag(xml, "MsgType", type);
            Notify.tag(xml, "Content", content);
            if (!files.isEmpty()) {
                xml.append("<Files>");
                for (Map<String, Object> file : files) {
                    xml.append("<item>");
                    Notify.tag(xml, "FileType", String.valueOf(file.get("fileType")));
                    Notify.tag(xml, "FileName", String.valueOf(file.get("fileName")));
                    Notify.tag(xml, "FileSize", String.valueOf(file.get("fileSize")));
                    Notify.tag(xml, "FileUrl", String.valueOf(file.get("fileUrl")));
                    xml.append("</item>");
                }
                xml.append("</Files>");
            }
            xml.append("</xml>");
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("qId", qid);
            msg.put("msgId", msgId);
            msg.put("content", xml.toString());
            msg.put("text", content);
            msg.put("creatorId", user.id);
            msg.put("personName", child.name + child.relation);
            msg.put("createdate", Notify.now());
            msg.put("zanNum", 0);
            msg.put("viewNum", 0);
            msg.put("commentNum", 0);
            msg.put("files", files);
            msg.put("MsgType", type);
            msg.put("jxlxUserId", user.id);
            msg.put("jxlxUserType", 2);
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("msgId", msgId);
            post.put("type", 0);
            post.put("qid", qid);
            post.put("u_headportait", user.id);
            post.put("msg", msg);
            post.put("zans", new ArrayList<Map<String, Object>>());
            post.put("replies", new ArrayList<Map<String, Object>>());
            posts.computeIfAbsent(qid, key -> new ArrayList<>()).add(0, post);
            return YbtServer.ok("发布成功", null);
        });
        server.on(API, "/ajax/q/quanmsgget.do", call -> {
            Map<String, Object> post = post(data, call.user(), call.need("msgId", "参数错误"));
            Map<String, Object> msg = msg(post);
            msg.put("viewNum", (Integer) msg.get("viewNum") + 1);
            return YbtServer.ok(post);
        });
        server.on(API, "/ajax/q/quanmsgdel.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> post = post(data, user, call.need("msgId", "参数错误"));
            if (!user.id.equals(msg(post).get("creatorId"))) {
                throw YbtServer.refuse("只能删除自己发布的动态");
            }
            posts.get(post.get("qid")).remove(post);
            return YbtServer.ok("删除成功", null);
        });
        server.on(API, "/ajax/q/quanmsgzanadd.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> post = post(data, user, call.need("msgId", "参数错误"));
            List<Map<String, Object>> zans = list(post, "zans");
            for (Map<String, Object> zan : zans) {
                if (user.id.equals(zan.get("creatorId"))) {
                    throw YbtServer.refuse("您已经赞过了");
                }
            }
            Platform.Child child = childIn(data, user, (String) post.get("qid"));
            Map<String, Object> zan = new LinkedHashMap<>();
            zan.put("zanId", String.valueOf(++lastId));
            zan.put("qId", post.get("qid"));
            zan.put("msgId", post.get("msgId"));
            zan.put("creatorId", user.id);
            zan.put("personName", child.name + child.relation);
            zan.put("status", 1);
            zan.put("createdate", Notify.now());
            zan.put("jxlxUserId", user.id);
            zan.put("jxlxUserType", 2);
            zans.add(zan);
            msg(post).put("zanNum", zans.size());
            relate(post, user, child, 1, null);
            return YbtServer.ok(zan);
        });
        server.on(API, "/ajax/q/quanmsgzandel.do", call -> {
            Platform.User user = call.user();
            String zanId = call.need("zanId", "参数错误");
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                for (Map<String, Object> post : posts.getOrDefault(schoolClass.qid, new ArrayList<>())) {
                    List<Map<String, Object>> zans = list(post, "zans");
                    if (zans.removeIf(zan -> zanId.equals(zan.get("zanId")) && user.id.equals(zan.get("creatorId")))) {
                        msg(post).put("zanNum", zans.size());
                        return YbtServer.ok(null);
                    }
                }
            }
            throw YbtServer.refuse("赞不存在");
        });
        server.on(API, "/ajax/q/quanmsgreplyadd.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> post = post(data, user, call.need("msgId", "参数错误"));
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                throw YbtServer.refuse("请输入评论内容");
            }
            List<Map<String, Object>> replies = list(post, "replies");
            int parentId = Integer.parseInt(call.param("parentId", "0"));
            Map<String, Object> parent = null;
            for (Map<String, Object> reply : replies) {
                parent = reply.get("replyId").equals(parentId) ? reply : parent;
            }
            if (parentId > 0 && parent == null) {
                throw YbtServer.refuse("回复的评论不存在");
            }
            Platform.Child child = childIn(data, user, (String) post.get("qid"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("replyId", ++lastId);
            reply.put("msgId", post.get("msgId"));
            reply.put("qId", Integer.parseInt((String) post.get("qid")));
            reply.put("parentId", parentId);
            reply.put("content", content);
            reply.put("createdate", Notify.now());
            reply.put("creatorId", Integer.parseInt(user.id));
            reply.put("personName", child.name + child.relation);
            reply.put("jxlxUserId", Integer.parseInt(user.id));
            reply.put("jxlxUserType", 2);
            reply.put("toCreatorId", parent == null ? 0 : parent.get("creatorId"));
            reply.put("toPersonName", parent == null ? null : parent.get("personName"));
            replies.add(reply);
            msg(post).put("commentNum", replies.size());
            relate(post, user, child, 2, content);
            return YbtServer.ok(reply);
        });
        server.on(API, "/ajax/q/quanmsgreplyget.do", call -> {
            Platform.User user = call.user();
            String replyId = call.need("replyId", "参数错误");
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                for (Map<String, Object> post : posts.getOrDefault(schoolClass.qid, new ArrayList<>())) {
                    for (Map<String, Object> reply : list(post, "replies")) {
                        if (replyId.equals(String.valueOf(reply.get("replyId")))) {
                            return YbtServer.ok(reply);
                        }
                    }
                }
            }
            throw YbtServer.refuse("评论已删除");
        });
        registerRelated(server, data);
        registerHistory(server, data, published);
    }

    /** The class zones of the classes the user's children have left: the classes, a class's posts by pages. */
    private void registerHistory(YbtServer server, Platform data, Published published) {
        server.on(API, "/ajax/q/hisquanlist.do", call -> {
            List<Map<String, Object>> units = new ArrayList<>();
            for (Left left : left(data, call.user(), published)) {
                Map<String, Object> unit = new LinkedHashMap<>();
                unit.put("id", left.id);
                unit.put("orgName", left.orgName);
                unit.put("unitName", left.unitName);
                unit.put("incomeTime", left.incomeTime);
                unit.put("outTime", left.outTime);
                units.add(unit);
            }
            return YbtServer.ok(units);
        });
        server.on(API, "/ajax/q/hisquanmsglist.do", call -> {
            String hisId = call.need("hisId", "参数错误");
            for (Left left : left(data, call.user(), published)) {
                if (String.valueOf(left.id).equals(hisId)) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (LeftPost post : left.posts) {
                        // the content goes as the XML the app decodes (ClasszoneMessageXmlHandler)
                        StringBuilder xml = new StringBuilder("<xml>");
                        Notify.tag(xml, "FromUserName", post.personName);
                        Notify.tag(xml, "CreateTime", post.createdate);
                        Notify.tag(xml, "MsgType", "text");
                        Notify.tag(xml, "Content", post.text);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("msgId", post.msgId);
                        row.put("hisId", left.id);
                        row.put("qid", left.qid);
                        row.put("creatorId", post.creatorId);
                        row.put("personName", post.personName);
                        row.put("createdate", post.createdate);
                        row.put("content", xml.append("</xml>").toString());
                        rows.add(row);
                    }
                    return YbtServer.ok(page(rows, call.param("refMsgId", ""), call.param("direction", "1"),
                            Integer.parseInt(call.param("pageSize", "20"))));
                }
            }
            throw YbtServer.refuse("没有该历史班级");
        });
    }

    /** The classes the user's children have left. */
    private static List<Left> left(Platform data, Platform.User user, Published published) {
        List<Left> mine = new ArrayList<>();
        for (Platform.Child child : data.childrenOf(user)) {
            for (Left left : published.history) {
                if (left.childId.equals(child.id)) {
                    mine.add(left);
                }
            }
        }
        return mine;
    }

    /** What concerns the user in the class zone: others' likes and replies on the user's posts, newest first. */
    private void registerRelated(YbtServer server, Platform data) {
        server.on(API, "/ajax/q/quanmsgmyrelated.do", call -> {
            Platform.User user = call.user();
            // no class zone named (the first page): those of all the user's classes
            String quanId = call.param("quanId", "");
            List<Integer> zones = new ArrayList<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                if (quanId.isEmpty() || schoolClass.qid.equals(quanId) || schoolClass.id.equals(quanId)) {
                    zones.add(Integer.parseInt(schoolClass.qid));
                }
            }
            int cursor = Integer.parseInt(call.param("feedId", "0"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = related.size() - 1; i >= 0 && page.size() < 20; i--) {
                Map<String, Object> event = related.get(i);
                boolean older = cursor <= 0 || (Integer) event.get("id") < cursor;
                if (older && Integer.valueOf(Integer.parseInt(user.id)).equals(event.get("to_ybt_id"))
                        && zones.contains(event.get("q_id"))) {
                    page.add(event);
                }
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/q/quanmsgcomplain.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> post = post(data, user, call.need("quanMsgId", "参数错误"));
            Map<String, String> complaint = new LinkedHashMap<>();
            complaint.put("from", user.id);
            complaint.put("quanId", (String) post.get("qid"));
            complaint.put("msgId", (String) post.get("msgId"));
            complaint.put("type", call.need("type", "请选择投诉原因"));
            complaint.put("content", call.param("content", ""));
            complaints.add(complaint);
            return YbtServer.ok("提交成功", null);
        });
    }

    /** Keeps another user's like or reply on a post for the post's author (CzMeRelated). */
    private void relate(Map<String, Object> post, Platform.User user, Platform.Child child, int type, String content) {
        Map<String, Object> msg = msg(post);
        if (user.id.equals(msg.get("creatorId"))) {
            return;
        }
        List<Map<String, Object>> files = list(msg, "files");
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", ++lastId);
        event.put("type", type);
        event.put("ybt_id", Integer.parseInt(user.id));
        event.put("to_ybt_id", Integer.parseInt((String) msg.get("creatorId")));
        event.put("user_name", child.name + child.relation);
        event.put("jxlx_user_type", 2);
        event.put("content", content);
        event.put("q_id", Integer.parseInt((String) post.get("qid")));
        event.put("q_msg_id", Integer.parseInt((String) post.get("msgId")));
        event.put("src_id", Integer.parseInt((String) post.get("msgId")));
        event.put("q_msg_feed_id", Integer.parseInt((String) post.get("msgId")));
        event.put("q_msg_content", msg.get("text"));
        event.put("q_msg_type", files.isEmpty() ? 2 : 1);
        event.put("pic_url", files.isEmpty() ? null : files.get(0).get("fileUrl"));
        event.put("createdate", System.currentTimeMillis());
        related.add(event);
    }

    /** The user's child in the class zone (qid or class id); refused if none. */
    private static Platform.Child childIn(Platform data, Platform.User user, String qid) {
        Platform.SchoolClass schoolClass = data.schoolClass(qid);
        for (Platform.Child child : data.childrenOf(user)) {
            if (schoolClass != null && child.classId.equals(schoolClass.id)) {
                return child;
            }
        }
        throw new YbtServer.Refused(YbtServer.fail(2, "没有该班级的权限"));
    }

    /** A post of one of the user's class zones by its id; refused if none. */
    private Map<String, Object> post(Platform data, Platform.User user, String msgId) {
        for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
            for (Map<String, Object> post : posts.getOrDefault(schoolClass.qid, new ArrayList<>())) {
                if (msgId.equals(post.get("msgId"))) {
                    return post;
                }
            }
        }
        throw YbtServer.refuse("该动态已删除");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> msg(Map<String, Object> post) {
        return (Map<String, Object>) post.get("msg");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> post, String key) {
        return (List<Map<String, Object>>) post.get(key);
    }

    /** A page of posts (newest first): from the top, or those older (direction -1) than the post refMsgId. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, String refMsgId, String direction, int size) {
        int from = 0;
        if ("-1".equals(direction)) {
            for (int i = 0; i < all.size(); i++) {
                from = String.valueOf(all.get(i).get("msgId")).equals(refMsgId) ? i + 1 : from;
            }
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
