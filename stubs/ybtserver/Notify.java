// Part of the server replacement (see YbtServer) for notices and homework (cn.dortanor.module.notify):
// a user's notice inbox (notices to the user, or to a class of the user's children) and outbox, paged by
// the last notice's id; sending a notice to a teacher of the user's classes, with the files uploaded
// before (Files); the school SMS service a class notice needs ("open service": China Mobile numbers only,
// an application stays pending); homework of the children's classes, the answers submitted, the excellent
// ones and confirming a marked homework. The teachers' notices and homework come from platform.json
// ("notify"); each notice's content goes out as the XML the app decodes (NoticeXMLHandler).
package ybtserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Notify implements YbtServer.Module {

    static final String API = "api.notify-service.example";
    static final int PAGE = 10;

    /** A notice: from a teacher or a user, to accounts or to whole classes. */
    static class Notice {
        String id, fromAccount, fromName, fromType, orgId, unitId, toName, content, time;
        List<String> toAccounts = new ArrayList<>();
        List<String> toUnits = new ArrayList<>();
        List<String> fileIds = new ArrayList<>();
    }

    /** What platform.json holds under "notify". */
    static class Published {
        List<Map<String, String>> notices = new ArrayList<>();
        List<Work> homework = new ArrayList<>();
    }

    /** A homework a teacher set for a class; its answers (the marked ones come from platform.json). */
    static class Work {
        String id, teacherId, classId, name, content, subjectName, time;
        /** 0: confirm receipt, 1: an answer is to be submitted */
        int confirmFlag;
        List<Answer> answers = new ArrayList<>();
    }

    /** A child's answer or receipt; the teacher's marking on it. */
    static class Answer {
        String stuId, userId, userName, content, markContent;
        List<String> fileIds = new ArrayList<>();
        long createdate, markdate;
        /** 1 confirmed, 2 submitted, 3 marked */
        int state;
        /** 1: an excellent answer */
        int excellence;
    }

    final List<Notice> notices = new ArrayList<>();
    final List<Work> homework = new ArrayList<>();
    /** users who applied to open the school SMS service, each with the child it is for */
    final Set<String> applied = new HashSet<>();
    private int lastId = 8000;

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        Published published = data.section("notify", Published.class);
        if (published != null) {
            for (Map<String, String> given : published.notices) {
                Platform.Teacher teacher = data.teacher(given.get("teacherId"));
                Platform.SchoolClass schoolClass = data.schoolClass(given.get("unitId"));
                Notice notice = new Notice();
                notice.id = String.valueOf(++lastId);
                notice.fromAccount = teacher.id;
                notice.fromName = teacher.name;
                notice.fromType = "1";
                notice.orgId = schoolClass.schoolId;
                notice.unitId = schoolClass.id;
                notice.toUnits.add(schoolClass.id);
                notice.toName = schoolClass.name;
                notice.content = given.get("content");
                notice.time = given.get("time");
                notices.add(notice);
            }
            homework.addAll(published.homework);
        }

        server.on(API, "/ajax/getReceivedNotifyMsgList.do", call -> {
            Platform.User user = call.user();
            Set<String> classes = new HashSet<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                classes.add(schoolClass.id);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Notice notice : newestFirst(call.param("notifyMsgId", "0"))) {
                boolean toClass = false;
                for (String unit : notice.toUnits) {
                    toClass |= classes.contains(unit);
                }
                if (page.size() < PAGE && (notice.toAccounts.contains(user.id) || toClass)) {
                    Platform.Child child = toClass ? childIn(data, user, notice.unitId) : null;
                    page.add(reply(data, notice, child != null && xxtFlag(user, child) != 1));
                }
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/getSendNotifyMsgList.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> page = new ArrayList<>();
            for (Notice notice : newestFirst(call.param("notifyMsgId", "0"))) {
                if (page.size() < PAGE && user.id.equals(notice.fromAccount)) {
                    page.add(reply(data, notice, false));
                }
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/sendNotifyMsg.do", call -> {
            Platform.User user = call.user();
            JsonObject json = JsonParser.parseString(URLDecoder.decode(call.need("json", "参数错误!"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray persons = json.has("destPersons") ? json.getAsJsonArray("destPersons") : new JsonArray();
            if (persons.size() == 0) {
                throw YbtServer.refuse("请选择接收人");
            }
            Notice notice = new Notice();
            for (JsonElement person : persons) {
                String account = string(person.getAsJsonObject(), "destAccountId");
                String unit = string(person.getAsJsonObject(), "unitId");
                Platform.Teacher teacher = data.teacher(account);
                boolean mine = false;
                for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                    mine |= schoolClass.id.equals(unit) && teacher != null && teacher.classIds.contains(unit);
                }
                if (!mine) {
                    throw YbtServer.refuse("只能给孩子班级的老师发送公告");
                }
                notice.toAccounts.add(teacher.id);
                notice.unitId = unit;
                notice.orgId = teacher.schoolId;
            }
            notice.content = YbtServer.decrypt(string(json, "msgContent"));
            if (json.has("fileIds") && json.get("fileIds").isJsonArray()) {
                for (JsonElement fileId : json.getAsJsonArray("fileIds")) {
                    if (fileId.isJsonNull() || !data.files.containsKey(fileId.getAsString())) {
                        throw YbtServer.refuse("附件上传失败!");
                    }
                    notice.fileIds.add(fileId.getAsString());
                }
            }
            if ((notice.content == null || notice.content.isEmpty()) && notice.fileIds.isEmpty()) {
                throw YbtServer.refuse("请输入公告内容");
            }
            notice.id = String.valueOf(++lastId);
            notice.fromAccount = user.id;
            notice.fromName = user.nickName;
            notice.fromType = "2";
            notice.toName = YbtServer.decrypt(string(json, "destUserInfo"));
            notice.time = now();
            notices.add(notice);
            return YbtServer.ok("发送成功!", null);
        });
        server.on(API, "/ajax/showKaitongFromNotifyMsg.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = childOf(data, user, call.need("notifyMsgId", "参数错误!"));
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("ishacmcc", chinaMobile(user.mobile) ? 1 : 0);
            state.put("xxtFlag", xxtFlag(user, child));
            state.put("province", data.school(data.schoolClass(child.classId).schoolId).province);
            return YbtServer.ok(state);
        });
        server.on(API, "/ajax/kaitongFromNotifyMsg.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = childOf(data, user, call.need("notifyMsgId", "参数错误!"));
            if (!chinaMobile(user.mobile)) {
                throw YbtServer.refuse("请用移动号码开通查看");
            }
            if (xxtFlag(user, child) == 1) {
                throw YbtServer.refuse("您已开通该业务");
            }
            applied.add(user.id + ":" + child.id);
            return YbtServer.ok("开通申请已提交, 开通成功后即可查看" + child.name + "的公告", null);
        });
        registerHomework(server, data);
    }

    /** The homework endpoints: the children's homework, a detail, answering, the excellent answers, confirming. */
    private void registerHomework(YbtServer server, Platform data) {
        server.on(API, "/app/homework/list.do", call -> {
            Platform.User user = call.user();
            String cursor = call.param("refWorkId", "0");
            int size = Integer.parseInt(call.param("pageSize", "20"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = homework.size() - 1; i >= 0; i--) {
                Work work = homework.get(i);
                boolean older = "0".equals(cursor) || Long.parseLong(work.id) < Long.parseLong(cursor);
                Platform.Child child = childIn(data, user, work.classId);
                if (older && child != null && page.size() < size) {
                    page.add(homework(data, work, child, false));
                }
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/app/homework/detail.do", call -> {
            Platform.User user = call.user();
            Work work = work(call.need("workId", "参数错误"));
            return YbtServer.ok(homework(data, work, childFor(data, user, work, call.param("stuId")), true));
        });
        server.on(API, "/app/homework/submit.do", call -> {
            Platform.User user = call.user();
            Work work = work(call.need("workId", "参数错误"));
            Platform.Child child = childFor(data, user, work, call.param("stuId"));
            if (work.confirmFlag != 1) {
                throw YbtServer.refuse("该作业无需提交");
            }
            Answer answer = answer(work, child.id);
            if (answer != null && answer.state == 3) {
                throw YbtServer.refuse("老师已批改, 不能再修改");
            }
            List<String> fileIds = new ArrayList<>();
            for (JsonElement fileId : JsonParser.parseString(call.param("fileIds", "[]")).getAsJsonArray()) {
                if (fileId.isJsonNull() || !data.files.containsKey(fileId.getAsString())) {
                    throw YbtServer.refuse("附件上传失败!");
                }
                fileIds.add(fileId.getAsString());
            }
            String content = call.param("content", "").trim();
            if (content.isEmpty() && fileIds.isEmpty()) {
                throw YbtServer.refuse("请输入文本或者选择附件!");
            }
            if (answer == null) {
                answer = new Answer();
                answer.stuId = child.id;
                work.answers.add(answer);
            }
            answer.userId = user.id;
            answer.userName = child.name + child.relation;
            answer.content = content;
            answer.fileIds = fileIds;
            answer.createdate = System.currentTimeMillis();
            answer.state = 2;
            return YbtServer.ok("提交成功", null);
        });
        server.on(API, "/app/homework/excellence.do", call -> {
            Platform.User user = call.user();
            Work work = work(call.need("workId", "参数错误"));
            if (childIn(data, user, work.classId) == null) {
                throw YbtServer.refuse("没有该作业的权限");
            }
            List<Map<String, Object>> good = new ArrayList<>();
            for (Answer answer : work.answers) {
                Platform.Child child = data.children.stream().filter(c -> c.id.equals(answer.stuId)).findFirst().orElse(null);
                if (answer.excellence == 1 && child != null && good.size() < Integer.parseInt(call.param("pageSize", "20"))) {
                    good.add(homework(data, work, child, true));
                }
            }
            return YbtServer.ok(good);
        });
        server.on(API, "/app/homework/confirm.do", call -> {
            Platform.User user = call.user();
            Work work = work(call.need("workId", "参数错误"));
            Platform.Child child = childFor(data, user, work, call.param("stuId"));
            if (work.confirmFlag != 0) {
                throw YbtServer.refuse("该作业需要提交");
            }
            Answer answer = answer(work, child.id);
            if (answer == null) {
                answer = new Answer();
                answer.stuId = child.id;
                answer.userId = user.id;
                answer.userName = child.name + child.relation;
                answer.createdate = System.currentTimeMillis();
                answer.state = 1;
                work.answers.add(answer);
            }
            Map<String, Object> mark = new LinkedHashMap<>();
            mark.put("lstupdTime", answer.createdate);
            mark.put("confirmParentName", answer.userName);
            return YbtServer.ok("已确认收到", mark);
        });
    }

    private Work work(String id) {
        for (Work work : homework) {
            if (work.id.equals(id)) {
                return work;
            }
        }
        throw YbtServer.refuse("作业不存在");
    }

    /** The user's child the homework is for (the one named, in the work's class); refused otherwise. */
    private static Platform.Child childFor(Platform data, Platform.User user, Work work, String stuId) {
        Platform.Child child = childIn(data, user, work.classId);
        if (child == null || (stuId != null && !stuId.isEmpty() && !stuId.equals(child.id))) {
            throw YbtServer.refuse("没有该作业的权限");
        }
        return child;
    }

    private static Answer answer(Work work, String stuId) {
        for (Answer answer : work.answers) {
            if (answer.stuId.equals(stuId)) {
                return answer;
            }
        }
        return null;
    }

    /** A homework as the app reads it for the child: its state, and with details the answer and marking. */
    private static Map<String, Object> homework(Platform data, Work work, Platform.Child child, boolean details) {
        Platform.Teacher teacher = data.teacher(work.teacherId);
        Answer answer = answer(work, child.id);
        int excellent = 0;
        for (Answer other : work.answers) {
            excellent += other.excellence;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("workId", work.id);
        reply.put("stuId", child.id);
        reply.put("stuName", child.name);
        reply.put("name", work.name);
        reply.put("content", work.content);
        reply.put("signature", teacher == null ? "" : teacher.name);
        reply.put("subjectName", work.subjectName);
        reply.put("senddate", millis(work.time));
        reply.put("lstupdTime", answer == null ? millis(work.time) : answer.createdate);
        reply.put("attachfile", 0);
        reply.put("confirmFlag", work.confirmFlag);
        reply.put("confirmState", answer == null ? 0 : answer.state);
        reply.put("excellenceNum", excellent);
        reply.put("confirmParentName", answer == null ? null : answer.userName);
        if (details && answer != null && answer.state >= 2) {
            Map<String, Object> student = new LinkedHashMap<>();
            student.put("userId", answer.userId);
            student.put("userName", answer.userName);
            student.put("content", answer.content);
            student.put("createdate", answer.createdate);
            student.put("excellence", answer.excellence);
            student.put("files", files(data, answer.fileIds));
            reply.put("studentContent", student);
        }
        if (details && answer != null && answer.state == 3) {
            Map<String, Object> marking = new LinkedHashMap<>();
            marking.put("userName", teacher == null ? "" : teacher.name);
            marking.put("content", answer.markContent);
            marking.put("createdate", answer.markdate);
            marking.put("files", new ArrayList<>());
            reply.put("teacherContent", marking);
        }
        return reply;
    }

    private static List<Map<String, Object>> files(Platform data, List<String> fileIds) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String fileId : fileIds) {
            Platform.StoredFile file = data.files.get(fileId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("fileId", file.id);
            bean.put("fileName", file.name);
            bean.put("fileType", file.type);
            bean.put("fileSize", file.bytes.length);
            bean.put("fileParam", file.param);
            files.add(bean);
        }
        return files;
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The notices older than the one the cursor names ("0": from the newest), newest first. */
    private List<Notice> newestFirst(String cursor) {
        List<Notice> older = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice notice = notices.get(i);
            if ("0".equals(cursor) || Integer.parseInt(notice.id) < Integer.parseInt(cursor)) {
                older.add(notice);
            }
        }
        return older;
    }

    /** The user's child in the class, or null. */
    static Platform.Child childIn(Platform data, Platform.User user, String classId) {
        for (Platform.Child child : data.childrenOf(user)) {
            if (child.classId.equals(classId)) {
                return child;
            }
        }
        return null;
    }

    /** The user's child a class notice concerns; refused if the notice is none such. */
    private Platform.Child childOf(Platform data, Platform.User user, String notifyMsgId) {
        for (Notice notice : notices) {
            if (notice.id.equals(notifyMsgId) && !notice.toUnits.isEmpty()) {
                Platform.Child child = childIn(data, user, notice.unitId);
                if (child != null) {
                    return child;
                }
            }
        }
        throw YbtServer.refuse("公告不存在");
    }

    /** The school SMS service for the child: 1 open, 2 applied for, 0 not open. */
    private int xxtFlag(Platform.User user, Platform.Child child) {
        return child.xxtFlag == 1 ? 1 : applied.contains(user.id + ":" + child.id) ? 2 : 0;
    }

    /** China Mobile's number ranges (the SMS service is theirs). */
    static boolean chinaMobile(String mobile) {
        return mobile != null && mobile.matches("1(3[4-9]|4[78]|5[0-27-9]|7[28]|8[2-47-8]|9[578])\\d{8}");
    }

    /** A notice as the app reads it; its message goes as the XML NoticeXMLHandler decodes. */
    private static Map<String, Object> reply(Platform data, Notice notice, boolean showKaiTong) {
        StringBuilder xml = new StringBuilder("<xml>");
        List<Platform.StoredFile> files = new ArrayList<>();
        Platform.StoredFile voice = null;
        for (String fileId : notice.fileIds) {
            Platform.StoredFile file = data.files.get(fileId);
            files.add(file);
            voice = file.type == 2 ? file : voice;
        }
        String type = voice != null ? "voice" : files.isEmpty() ? "text" : "news";
        tag(xml, "MsgType", type);
        tag(xml, "FromUserName", notice.fromName);
        tag(xml, "ToUserName", notice.toName);
        tag(xml, "SendPersonType", notice.fromType);
        tag(xml, "SendPersonId", notice.fromAccount);
        tag(xml, "CreateTime", notice.time);
        if (voice != null) {
            tag(xml, "FileId", voice.id);
            tag(xml, "VoiceLength", voice.param == null ? "0" : voice.param);
            tag(xml, "FileUrl", Files.address(voice.id));
        } else {
            tag(xml, "Content", notice.content == null ? "" : notice.content);
        }
        if (voice == null && !files.isEmpty()) {
            xml.append("<Files>");
            for (Platform.StoredFile file : files) {
                xml.append("<item>");
                tag(xml, "FileId", file.id);
                tag(xml, "FileType", String.valueOf(file.type == 1 ? 1 : 3));
                tag(xml, "FileName", file.name);
                tag(xml, "FileSize", String.valueOf(file.bytes.length));
                tag(xml, "FileUrl", Files.address(file.id));
                xml.append("</item>");
            }
            xml.append("</Files>");
        }
        xml.append("</xml>");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("notifyMsgId", notice.id);
        reply.put("msgContent", xml.toString());
        reply.put("createTime", notice.time);
        reply.put("sendTime", notice.time);
        reply.put("orgId", notice.orgId);
        reply.put("unitId", notice.unitId);
        reply.put("sendAccountId", notice.fromAccount);
        reply.put("destInfo", notice.toName);
        reply.put("showKaiTong", showKaiTong ? 1 : 0);
        return reply;
    }

    /** Appends the element, its text's &, < and > escaped (null: empty). */
    static void tag(StringBuilder xml, String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
