// Part of the server replacement (see YbtServer) for the square (cn.dortanor.module.square): the topics the
// platform publishes (platform.json, key "square"), the posts users make to them (text, and pictures
// uploaded first, named by file id), their likes and replies, each user's reminders of likes and replies to
// their posts, and complaints. Newest lists page by the msgId of the last post the app holds; hot lists by
// page number. A topic with an extUrl has its own page (its intro, dates and post count) at PAGES.
package ybtserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Square implements YbtServer.Module {

    static final String API = "api.square.example";
    /** the host of the topics' own pages (a topic's extUrl) */
    static final String PAGES = "m.square.example";

    public static class Topic {
        public String topicId, topicName, topicImg, topicIntro;
        public long pubdate, enddate;
        public int viewnum;
        /** shown in the square's banner */
        public boolean banner;
        /** the topic's own page and the word of its link on the topic's screen; most topics have none */
        public String extUrl, extName;
    }

    /** What platform.json holds under "square". */
    public static class Content {
        public List<Topic> topics = new ArrayList<>();
    }

    /** A post: TopicMessage as the app reads it, less what depends on who asks. */
    static class Post {
        int msgId;
        String topicId, content, createdate, creatorId, qid, msgType = "text";
        List<Map<String, Object>> files = new ArrayList<>();
        List<Map<String, Object>> zans = new ArrayList<>();
        List<Map<String, Object>> replies = new ArrayList<>();
    }

    Content content;
    /** the posts, newest first */
    final List<Post> posts = new ArrayList<>();
    /** user id to their reminders, newest first (feedId increasing) */
    final Map<String, List<Map<String, Object>>> reminders = new LinkedHashMap<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    private Platform data;
    private int nextId = 1;

    @Override
    public void register(YbtServer server) {
        data = server.data;
        content = server.data.section("square", Content.class);
        content = content == null ? new Content() : content;
        server.on(API, "/topic/topicbanner.do", call -> {
            call.user();
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Topic topic : content.topics) {
                if (topic.banner) {
                    Map<String, Object> banner = new LinkedHashMap<>();
                    banner.put("topicId", topic.topicId);
                    banner.put("topicImg", topic.topicImg);
                    banner.put("topicName", topic.topicName);
                    banners.add(banner);
                }
            }
            return YbtServer.ok(banners);
        });
        server.on(API, "/topic/topiclist.do", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic topic : content.topics) {
                list.add(topic(topic));
            }
            int from = (Integer.parseInt(call.param("page", "1")) - 1) * 10;
            return YbtServer.ok(new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size()))));
        });
        server.on(API, "/topic/topicinfo.do", call -> {
            call.user();
            Topic topic = topicById(call.need("topicId", "请选择话题"));
            topic.viewnum += "1".equals(call.param("flash")) ? 0 : 1;
            Map<String, Object> detail = topic(topic);
            detail.put("topicId", Integer.parseInt(topic.topicId));
            detail.put("isact", active(topic) ? 1 : 0);
            detail.put("pubdate", topic.pubdate);
            detail.put("enddate", topic.enddate);
            detail.put("msgnum", Integer.parseInt((String) detail.get("msgnum")));
            detail.put("viewnum", topic.viewnum);
            detail.put("topicIntro", topic.topicIntro);
            detail.put("extUrl", topic.extUrl);
            detail.put("extName", topic.extName);
            return YbtServer.ok(detail);
        });
        server.on(PAGES, "/topic/topicpage.do", Main.page(call -> {
            // a topic's own page (its extUrl, to which the app adds app_type and appVersion)
            Topic topic = topicById(call.param("topicId", ""));
            Map<String, Object> listed = topic(topic);
            return Main.html(topic.topicName, java.util.Arrays.asList(topic.topicIntro,
                    "活动时间: " + listed.get("pubdate") + " 至 " + listed.get("enddate"), "已有 " + listed.get("msgnum") + " 条分享"));
        }));
        server.on(API, "/topic/topicmsglistv2.do", call -> {
            Platform.User user = call.user();
            String topicId = call.param("topicId", "");
            List<Post> chosen = new ArrayList<>();
            for (Post post : posts) {
                if ("1".equals(call.param("dataType")) ? post.creatorId.equals(user.id) : topicId.isEmpty() || topicId.equals(post.topicId)) {
                    chosen.add(post);
                }
            }
            int size = Integer.parseInt(call.param("pageSize", "10"));
            int from = 0;
            if ("1".equals(call.param("sortType"))) {
                chosen.sort(Comparator.comparingInt((Post post) -> post.zans.size() + post.replies.size()).reversed());
                from = "-1".equals(call.param("direction")) ? (Integer.parseInt(call.param("page", "1")) - 1) * size : 0;
            } else if ("-1".equals(call.param("direction"))) {
                for (int i = 0; i < chosen.size(); i++) {
                    from = String.valueOf(chosen.get(i).msgId).equals(call.param("msgId")) ? i + 1 : from;
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Post post : chosen.subList(Math.min(from, chosen.size()), Math.min(from + size, chosen.size()))) {
                page.add(message(user, post));
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/topic/topicmsginfo.do", call -> YbtServer.ok(message(call.user(), post(call.need("msgId", "请选择话题内容")))));
        server.on(API, "/topic/topicmsgsave.do", call -> {
            Platform.User user = call.user();
            Topic topic = topicById(call.need("topicId", "请选择话题"));
            if (!active(topic)) {
                throw YbtServer.refuse("该话题已结束");
            }
            Post post = new Post();
            post.topicId = topic.topicId;
            post.content = call.param("content", "");
            post.qid = call.param("qid");
            for (String id : call.param("fileIds", "").split(",")) {
                Platform.StoredFile file = id.trim().isEmpty() ? null : data.files.get(id.trim());
                if (!id.trim().isEmpty() && file == null) {
                    throw YbtServer.refuse("图片上传失败, 请重新发送");
                }
                if (file != null) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("fileId", file.id);
                    bean.put("fileName", file.name);
                    bean.put("fileType", 1);
                    bean.put("fileSize", file.bytes.length);
                    bean.put("fileUrl", "https://files.example/upload/" + file.id + "/" + file.name);
                    post.files.add(bean);
                    post.msgType = file.type == 4 ? "video" : "news";
                }
            }
            if (post.content.trim().isEmpty() && post.files.isEmpty()) {
                throw YbtServer.refuse("内容不能为空");
            }
            post.msgId = nextId++;
            post.creatorId = user.id;
            post.createdate = now();
            posts.add(0, post);
            return YbtServer.ok(String.valueOf(post.msgId));
        });
        server.on(API, "/topic/topicmsgdel.do", call -> {
            Post post = post(call.need("msgId", "请选择话题内容"));
            posts.remove(own(call, post.creatorId, post));
            return YbtServer.ok(null);
        });
        server.on(API, "/topic/topicmsgzan.do", call -> {
            Platform.User user = call.user();
            Post post = post(call.need("msgId", "请选择话题内容"));
            if (zanOf(post, user) == null) {
                Map<String, Object> zan = new LinkedHashMap<>();
                zan.put("msgId", String.valueOf(post.msgId));
                zan.put("zanId", nextId++);
                zan.put("zanName", user.nickName);
                zan.put("zanDate", now());
                zan.put("creatorId", user.id);
                zan.put("zanAvatar", user.imageUrl);
                post.zans.add(0, zan);
                remind(post, user, 1, null);
            }
            return YbtServer.ok(null);
        });
        server.on(API, "/topic/topicmsgzandel.do", call -> {
            Platform.User user = call.user();
            Post post = post(call.need("msgId", "请选择话题内容"));
            post.zans.remove(zanOf(post, user));
            return YbtServer.ok(null);
        });
        server.on(API, "/topic/topicmsgreply.do", call -> {
            Platform.User user = call.user();
            Post post = post(call.need("msgId", "请选择话题内容"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("replyId", String.valueOf(nextId++));
            reply.put("replyAvatar", user.imageUrl);
            reply.put("replyName", user.nickName);
            reply.put("replyContent", call.need("content", "回复内容不能为空"));
            reply.put("replyDate", System.currentTimeMillis());
            reply.put("creatorId", user.id);
            for (Map<String, Object> parent : post.replies) {
                if (parent.get("replyId").equals(call.param("parentId"))) {
                    reply.put("parentReplyId", parent.get("replyId"));
                    reply.put("parentCreatorId", parent.get("creatorId"));
                    reply.put("parentReplyName", parent.get("replyName"));
                    reply.put("parentReplyContent", parent.get("replyContent"));
                }
            }
            post.replies.add(reply);
            remind(post, user, 2, (String) reply.get("replyContent"));
            return YbtServer.ok(reply);
        });
        server.on(API, "/topic/topicmsgreplydel.do", call -> {
            String replyId = call.need("replyId", "请选择回复");
            for (Post post : posts) {
                for (Map<String, Object> reply : post.replies) {
                    if (reply.get("replyId").equals(replyId)) {
                        post.replies.remove(own(call, (String) reply.get("creatorId"), reply));
                        return YbtServer.ok(null);
                    }
                }
            }
            throw YbtServer.refuse("回复不存在");
        });
        server.on(API, "/topic/topicmsgcomplain.do", call -> {
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("userId", call.user().id);
            complaint.put("msgId", String.valueOf(post(call.need("msgId", "请选择话题内容")).msgId));
            complaint.put("replyId", call.param("replyId"));
            complaint.put("type", call.param("type"));
            complaint.put("content", call.param("content"));
            complaints.add(complaint);
            return YbtServer.ok(null);
        });
        server.on(API, "/topic/myrelated.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> mine = reminders.getOrDefault(user.id, new ArrayList<>());
            int feedId = Integer.parseInt(call.param("feedId", "0"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> remind : mine) {
                int id = (int) remind.get("feedId");
                if (page.size() < 20 && ("-1".equals(call.param("direction")) ? id < feedId : id > feedId)) {
                    page.add(remind);
                }
            }
            return YbtServer.ok(page);
        });
    }

    /** Tells the post's writer that another user liked (type 1) or replied to it. */
    private void remind(Post post, Platform.User by, int type, String text) {
        if (post.creatorId.equals(by.id)) {
            return;
        }
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("feedId", nextId++);
        remind.put("type", type);
        remind.put("ybtName", by.nickName);
        remind.put("ybtAvatar", by.imageUrl);
        remind.put("content", text);
        remind.put("msgId", String.valueOf(post.msgId));
        remind.put("msgType", post.msgType);
        remind.put("msgContent", post.content);
        remind.put("picUrl", post.files.isEmpty() ? null : post.files.get(0).get("fileUrl"));
        remind.put("topicName", topicById(post.topicId).topicName);
        remind.put("createdate", now());
        reminders.computeIfAbsent(post.creatorId, k -> new ArrayList<>()).add(0, remind);
    }

    /** The thing, if the signed-in user made it; refused if not. */
    private static <T> T own(YbtServer.Call call, String creatorId, T thing) {
        if (!call.user().id.equals(creatorId)) {
            throw YbtServer.refuse("只能删除自己发布的内容");
        }
        return thing;
    }

    private static Map<String, Object> zanOf(Post post, Platform.User user) {
        for (Map<String, Object> zan : post.zans) {
            if (user.id.equals(zan.get("creatorId"))) {
                return zan;
            }
        }
        return null;
    }

    /** A post as the asking user reads it. */
    private Map<String, Object> message(Platform.User user, Post post) {
        Platform.User creator = data.user(post.creatorId);
        List<Platform.Child> children = data.childrenOf(creator);
        Platform.SchoolClass schoolClass = children.isEmpty() ? null : data.schoolClass(children.get(0).classId);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msgId", String.valueOf(post.msgId));
        message.put("topicId", post.topicId);
        message.put("topicName", topicById(post.topicId).topicName);
        message.put("msgType", post.msgType);
        message.put("areaName", schoolClass == null ? null : data.school(schoolClass.schoolId).name);
        message.put("content", post.content);
        message.put("createdate", post.createdate);
        message.put("creatorName", creator.nickName);
        message.put("creatorId", creator.id);
        message.put("creatorAvatar", creator.imageUrl);
        message.put("zaned", zanOf(post, user) == null ? "0" : "1");
        message.put("zannum", String.valueOf(post.zans.size()));
        message.put("replynum", String.valueOf(post.replies.size()));
        message.put("files", post.files);
        message.put("zans", post.zans);
        message.put("replyList", post.replies);
        return message;
    }

    private Map<String, Object> topic(Topic topic) {
        int msgnum = 0;
        for (Post post : posts) {
            msgnum += post.topicId.equals(topic.topicId) ? 1 : 0;
        }
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("topicId", topic.topicId);
        one.put("topicName", topic.topicName);
        one.put("topicImg", topic.topicImg);
        one.put("isact", active(topic) ? "1" : "0");
        one.put("pubdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(topic.pubdate)));
        one.put("enddate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(topic.enddate)));
        one.put("msgnum", String.valueOf(msgnum));
        one.put("viewnum", String.valueOf(topic.viewnum));
        return one;
    }

    private static boolean active(Topic topic) {
        long now = System.currentTimeMillis();
        return now >= topic.pubdate && now <= topic.enddate;
    }

    private Topic topicById(String id) {
        for (Topic topic : content.topics) {
            if (topic.topicId.equals(id)) {
                return topic;
            }
        }
        throw YbtServer.refuse("话题不存在");
    }

    private Post post(String msgId) {
        for (Post post : posts) {
            if (String.valueOf(post.msgId).equals(msgId)) {
                return post;
            }
        }
        throw YbtServer.refuse("该内容已删除");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
