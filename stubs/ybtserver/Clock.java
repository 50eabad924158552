// Part of the server replacement (see YbtServer) for check-ins (cn.dortanor.module.clock): the check-in
// tasks teachers set for their classes (platform.json publishes them under "clocks"), seen by the parents of
// the children in those classes; a task's detail with its ranking, checking in (text and the ids of uploaded
// pictures), a task's check-ins newest first by pages, a check-in's detail with its replies, deleting one's
// own, likes, complaints, the ranking (the user's child first, then the class by check-ins), and a child's
// page on a task (its days since the start, checked or not, and the likes it got). Check-ins other families
// made before, with the teacher's replies (no screen of this app writes one), come from "clockPosts".
package ybtserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Clock implements YbtServer.Module {

    static final String API = "punchin.example";

    /** A check-in task of a class: status 1 running, 2 ended. */
    public static class Task {
        public String clockId, unitId, title, content, teacherId, msgType;
        public int frequency, status;
        public long createdate, startdate, enddate;
    }

    /** A check-in: the user's child's post on a task, with its likes and replies. */
    public static class Post {
        public String msgId, clockId, stuId, creatorId, content;
        public long createdate;
        public List<String> fileIds = new ArrayList<>();
        public List<Map<String, Object>> zans = new ArrayList<>();
        public List<Map<String, Object>> replies = new ArrayList<>();
    }

    /** newest first */
    final List<Post> posts = new ArrayList<>();
    /** "msgId:userId" of each complaint, with its type and text */
    final Map<String, String> complaints = new LinkedHashMap<>();
    private int ids = 0;

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        List<Task> published = data.section("clocks", new TypeToken<List<Task>>() { }.getType());
        List<Task> tasks = published == null ? new ArrayList<>() : published;
        List<Post> before = data.section("clockPosts", new TypeToken<List<Post>>() { }.getType());
        if (before != null) {
            posts.addAll(before);
        }
        server.on(API, "/app/clock/list.do", call -> {
            Platform.User user = call.user();
            int page = Integer.parseInt(call.param("pageNum", "1"));
            int size = Integer.parseInt(call.param("pageSize", "10"));
            List<Object> mine = new ArrayList<>();
            for (Task task : tasks) {
                if (child(data, user, task) != null) {
                    mine.add(task(data, task, user));
                }
            }
            return YbtServer.ok(new ArrayList<>(mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size()))));
        });
        server.on(API, "/app/clock/detail.do", call -> YbtServer.ok(task(data, mine(data, call, tasks, call.need("clockId", "参数错误")), call.user())));
        server.on(API, "/app/clockuser/rank.do", call -> {
            Task task = mine(data, call, tasks, call.need("clockId", "参数错误"));
            List<Map<String, Object>> rank = rank(data, task);
            // the user's own child first, then the whole ranking
            String mine = child(data, call.user(), task).id;
            for (Map<String, Object> one : rank) {
                if (mine.equals(one.get("stuId"))) {
                    rank.add(0, new LinkedHashMap<>(one));
                    break;
                }
            }
            return YbtServer.ok(rank);
        });
        server.on(API, "/app/clockmsg/create.do", call -> {
            Platform.User user = call.user();
            JsonObject sent = new Gson().fromJson(call.need("msgJson", "参数错误"), JsonObject.class);
            Task task = mine(data, call, tasks, sent.has("clockId") ? sent.get("clockId").getAsString() : "");
            if (ended(task)) {
                throw YbtServer.refuse("打卡任务已结束");
            }
            Post post = new Post();
            post.content = sent.has("content") ? YbtServer.decrypt(sent.get("content").getAsString()) : "";
            if (sent.has("fileIds")) {
                for (com.google.gson.JsonElement id : sent.getAsJsonArray("fileIds")) {
                    if (id.isJsonNull() || !data.files.containsKey(id.getAsString())) {
                        throw YbtServer.refuse("附件上传失败!");
                    }
                    post.fileIds.add(id.getAsString());
                }
            }
            if (post.content.trim().isEmpty() && post.fileIds.isEmpty()) {
                throw YbtServer.refuse("请输入打卡内容或者选择图片");
            }
            post.msgId = String.valueOf(70000 + ++ids);
            post.clockId = task.clockId;
            post.stuId = child(data, user, task).id;
            post.creatorId = user.id;
            post.createdate = System.currentTimeMillis();
            posts.add(0, post);
            return YbtServer.ok("打卡成功", null);
        });
        server.on(API, "/app/clockmsg/list.do", call -> {
            Platform.User user = call.user();
            Task task = mine(data, call, tasks, call.need("clockId", "参数错误"));
            String stuId = call.param("stuId", null);
            List<Post> shown = new ArrayList<>();
            for (Post post : posts) {
                if (post.clockId.equals(task.clockId) && (stuId == null || stuId.equals(post.stuId))) {
                    shown.add(post);
                }
            }
            // the page after the check-in refId (0: from the newest)
            int from = 0;
            for (int i = 0; i < shown.size(); i++) {
                from = shown.get(i).msgId.equals(call.param("refId", "0")) ? i + 1 : from;
            }
            int size = Integer.parseInt(call.param("pageSize", "20"));
            List<Object> page = new ArrayList<>();
            for (Post post : shown.subList(Math.min(from, shown.size()), Math.min(from + size, shown.size()))) {
                page.add(post(data, task, post, user));
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/app/clockmsg/detail.do", call -> {
            Post post = post(data, call, tasks, call.need("msgId", "参数错误"));
            return YbtServer.ok(post(data, mine(data, call, tasks, post.clockId), post, call.user()));
        });
        server.on(API, "/app/clockmsg/del.do", call -> {
            Post post = post(data, call, tasks, call.need("msgId", "参数错误"));
            if (!post.creatorId.equals(call.user().id)) {
                throw YbtServer.refuse("只能删除自己的打卡");
            }
            posts.remove(post);
            return YbtServer.ok("删除成功", null);
        });
        server.on(API, "/app/clockmsg/complain.do", call -> {
            Platform.User user = call.user();
            Post post = post(data, call, tasks, call.need("msgId", "参数错误"));
            String content = call.need("content", "请填写投诉描述");
            if (complaints.containsKey(post.msgId + ":" + user.id)) {
                throw YbtServer.refuse("您已投诉过该打卡");
            }
            complaints.put(post.msgId + ":" + user.id, call.need("type", "请选择投诉原因") + ":" + content);
            return YbtServer.ok("提交成功", null);
        });
        server.on(API, "/app/clockuser/home.do", call -> {
            Task task = mine(data, call, tasks, call.need("clockId", "参数错误"));
            String stuId = call.need("stuId", "参数错误");
            Platform.Child child = null;
            for (Platform.Child one : data.children) {
                child = one.id.equals(stuId) && one.classId.equals(task.unitId) ? one : child;
            }
            if (child == null) {
                throw YbtServer.refuse("该学生没有参加此打卡");
            }
            int zans = 0;
            for (Post post : posts) {
                if (post.clockId.equals(task.clockId) && post.stuId.equals(stuId)) {
                    zans += post.zans.size();
                }
            }
            List<Map<String, Object>> days = days(task, stuId);
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("clockId", task.clockId);
            home.put("title", task.title);
            home.put("stuId", child.id);
            home.put("stuName", child.name);
            home.put("stuAvatar", child.id);
            home.put("zanNum", String.valueOf(zans));
            home.put("note", note(days));
            home.put("status", state(task, stuId));
            home.put("days", days);
            return YbtServer.ok(home);
        });
        server.on(API, "/app/clockmsg/zanadd.do", call -> {
            Platform.User user = call.user();
            Post post = post(data, call, tasks, call.need("msgId", "参数错误"));
            for (Map<String, Object> zan : post.zans) {
                if (user.id.equals(zan.get("creatorId"))) {
                    throw YbtServer.refuse("已经点过赞了");
                }
            }
            Map<String, Object> zan = new LinkedHashMap<>();
            zan.put("zanId", String.valueOf(80000 + ++ids));
            zan.put("msgId", post.msgId);
            zan.put("status", 1);
            zan.put("creatorId", user.id);
            zan.put("jxlxUserType", 2);
            zan.put("jxlxUserId", user.id);
            zan.put("personName", user.nickName);
            zan.put("createdate", System.currentTimeMillis());
            post.zans.add(zan);
            return YbtServer.ok(zan);
        });
        server.on(API, "/app/clockmsg/zandel.do", call -> {
            Platform.User user = call.user();
            String zanId = call.need("zanId", "参数错误");
            for (Post post : posts) {
                if (post.zans.removeIf(zan -> zanId.equals(zan.get("zanId")) && user.id.equals(zan.get("creatorId")))) {
                    return YbtServer.ok("已取消", null);
                }
            }
            throw YbtServer.refuse("没有该点赞");
        });
    }

    /** The user's child in the task's class, or null. */
    private static Platform.Child child(Platform data, Platform.User user, Task task) {
        for (Platform.Child child : data.childrenOf(user)) {
            if (child.classId.equals(task.unitId)) {
                return child;
            }
        }
        return null;
    }

    /** A task of a class of the user's children; refused otherwise. */
    private static Task mine(Platform data, YbtServer.Call call, List<Task> tasks, String clockId) {
        Platform.User user = call.user();
        for (Task task : tasks) {
            if (task.clockId.equals(clockId) && child(data, user, task) != null) {
                return task;
            }
        }
        throw YbtServer.refuse("打卡任务不存在");
    }

    private Post post(Platform data, YbtServer.Call call, List<Task> tasks, String msgId) {
        for (Post post : posts) {
            if (post.msgId.equals(msgId)) {
                mine(data, call, tasks, post.clockId);
                return post;
            }
        }
        throw YbtServer.refuse("打卡已删除");
    }

    /** The children of the task's class by their check-ins, most first. */
    private List<Map<String, Object>> rank(Platform data, Task task) {
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Platform.Child child : data.children) {
            if (child.classId.equals(task.unitId)) {
                int count = 0;
                for (Post post : posts) {
                    count += post.clockId.equals(task.clockId) && post.stuId.equals(child.id) ? 1 : 0;
                }
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("stuId", child.id);
                one.put("stuName", child.name);
                one.put("avatar", child.id);
                one.put("score", String.valueOf(count));
                rank.add(one);
            }
        }
        rank.sort((a, b) -> Integer.parseInt((String) b.get("score")) - Integer.parseInt((String) a.get("score")));
        for (int i = 0; i < rank.size(); i++) {
            rank.get(i).put("seq", i + 1);
        }
        return rank;
    }

    private Map<String, Object> task(Platform data, Task task, Platform.User user) {
        Platform.Teacher teacher = data.teacher(task.teacherId);
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("clockId", task.clockId);
        one.put("unitId", task.unitId);
        one.put("unitName", data.schoolClass(task.unitId).name);
        one.put("title", task.title);
        one.put("content", task.content);
        one.put("msgType", task.msgType);
        one.put("userName", teacher == null ? null : teacher.name);
        one.put("frequency", task.frequency);
        one.put("status", state(task, child(data, user, task).id));
        one.put("createdate", task.createdate);
        one.put("startdate", task.startdate);
        one.put("enddate", task.enddate);
        one.put("rank", rank(data, task));
        return one;
    }

    /**
     * The task's state for the child today: 1 no check-in today (frequency 2 workdays, 3 weekends, else every
     * day), 2 check in now, 3 checked in today, 4 ended, 0 not started.
     */
    private int state(Task task, String stuId) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        if (ended(task)) {
            return 4;
        }
        if (task.startdate > now) {
            return 0;
        }
        for (Post post : posts) {
            if (post.clockId.equals(task.clockId) && post.stuId.equals(stuId) && day.format(post.createdate).equals(day.format(now))) {
                return 3;
            }
        }
        int weekday = java.time.LocalDate.now().getDayOfWeek().getValue();
        return task.frequency == 2 && weekday > 5 || task.frequency == 3 && weekday < 6 ? 1 : 2;
    }

    /** Whether the task has ended: closed, or past its end. */
    private static boolean ended(Task task) {
        return task.status != 1 || task.enddate < System.currentTimeMillis();
    }

    /** Each day of the task from its start to today (or its end): confirm_flag 3 the child checked in, 2 not. */
    private List<Map<String, Object>> days(Task task, String stuId) throws java.text.ParseException {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        List<String> checked = new ArrayList<>();
        for (Post post : posts) {
            if (post.clockId.equals(task.clockId) && post.stuId.equals(stuId)) {
                checked.add(day.format(post.createdate));
            }
        }
        List<Map<String, Object>> days = new ArrayList<>();
        long last = Math.min(System.currentTimeMillis(), task.enddate);
        for (long date = day.parse(day.format(task.startdate)).getTime(); date <= last; date += 24 * 3600 * 1000L) {
            days.add(Map.of("date", date, "confirm_flag", checked.contains(day.format(date)) ? 3 : 2));
        }
        return days;
    }

    /** The child's progress: the days checked in, of the days so far. */
    private static String note(List<Map<String, Object>> days) {
        int count = 0;
        for (Map<String, Object> date : days) {
            count += date.get("confirm_flag").equals(3) ? 1 : 0;
        }
        return count + "/" + days.size();
    }

    private Map<String, Object> post(Platform data, Task task, Post post, Platform.User viewer) throws java.text.ParseException {
        Platform.Child child = null;
        for (Platform.Child one : data.children) {
            child = one.id.equals(post.stuId) ? one : child;
        }
        Platform.User creator = data.user(post.creatorId);
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("msgId", post.msgId);
        one.put("clockId", post.clockId);
        one.put("title", task.title);
        one.put("stuId", post.stuId);
        one.put("stuName", child == null ? null : child.name);
        one.put("creatorId", post.creatorId);
        one.put("personName", creator == null ? null : creator.nickName);
        // with pictures a picture post, else a text one
        one.put("msgType", post.fileIds.isEmpty() ? "text" : "news");
        one.put("content", post.content);
        one.put("createdate", post.createdate);
        // the progress the user page shows
        one.put("note", note(days(task, post.stuId)));
        List<Object> files = new ArrayList<>();
        for (String id : post.fileIds) {
            files.add(Map.of("fileId", id, "fileType", 1, "fileMd5", data.files.get(id).md5));
        }
        one.put("fileList", files);
        one.put("zans", post.zans);
        one.put("replies", post.replies);
        for (Map<String, Object> zan : post.zans) {
            if (viewer.id.equals(zan.get("creatorId"))) {
                one.put("zanId", zan.get("zanId"));
            }
        }
        return one;
    }
}
