// Part of the server replacement (see YbtServer) for attendance (cn.dortanor.module.attendance): the
// signed-in user's children, a child's attendance by month (the days with their state) and by day (the
// card swipes the school's gates recorded, which platform.json publishes under "attendance", and the
// leave asked for), asking for leave, and reporting a wrong record; the user's time cards (the cards the
// schools issued, under "timeCards" in platform.json): adding one by its number, binding it to a child of
// the card's school, deleting it.
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Attendance implements YbtServer.Module {

    static final String API = "api.schoolapp.example";
    static final String STU = "stu.example";

    /** A card swipe at the school's gate: flag 1 in, 2 out, 3 with the gate's picture (attend_type 3). */
    public static class Swipe {
        public long id;
        public String stuId, time, flag, fileId, cardPicture;
        public int type;
    }

    /** A leave asked for by a parent. */
    static class Leave {
        String stuId, userId, from, end, days, why;
    }

    /** A report of a wrong record. */
    static class Complaint {
        long attendId;
        String userId, attendTime, content;
        int type;
    }

    /** A card a school issued; the user who added it and the child it is bound to, once they are. */
    public static class Card {
        public String cardNo, orgId;
        String userId, stuId;
    }

    List<Swipe> swipes = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    final List<Leave> leaves = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        List<Swipe> published = data.section("attendance", new TypeToken<List<Swipe>>() { }.getType());
        swipes = published == null ? new ArrayList<>() : published;
        for (Swipe swipe : swipes) {
            Files.media(server, swipe.cardPicture);
        }
        List<Card> issued = data.section("timeCards", new TypeToken<List<Card>>() { }.getType());
        cards = issued == null ? new ArrayList<>() : issued;
        server.on(API, "/attend/mycardlist.do", call -> {
            Platform.User user = call.user();
            List<Object> mine = new ArrayList<>();
            for (Card card : cards) {
                if (user.id.equals(card.userId)) {
                    mine.add(card(data, card));
                }
            }
            return YbtServer.ok(mine);
        });
        server.on(API, "/attend/addmycard.do", call -> {
            Platform.User user = call.user();
            Card card = card(call.need("card_no", "请输入卡号"));
            if (card.userId != null && !card.userId.equals(user.id)) {
                throw YbtServer.refuse("该考勤卡已被其他用户添加");
            }
            card.userId = user.id;
            return YbtServer.ok(card(data, card));
        });
        server.on(API, "/attend/editmycard.do", call -> {
            Platform.User user = call.user();
            Card card = card(call.need("card_no", "请输入卡号"));
            Platform.Child child = mine(data, user, call.param("stu_id", ""));
            if (!user.id.equals(card.userId)) {
                throw YbtServer.refuse("请先添加该考勤卡");
            }
            if (child == null) {
                throw YbtServer.refuse("请选择要绑定的孩子");
            }
            if (!data.schoolClass(child.classId).schoolId.equals(card.orgId)) {
                throw YbtServer.refuse("孩子与考勤卡不在同一学校");
            }
            card.stuId = child.id;
            return YbtServer.ok("绑定成功", null);
        });
        server.on(API, "/attend/deletemycard.do", call -> {
            Platform.User user = call.user();
            Card card = card(call.need("card_no", "请输入卡号"));
            if (!user.id.equals(card.userId)) {
                throw YbtServer.refuse("没有该考勤卡");
            }
            card.userId = null;
            card.stuId = null;
            return YbtServer.ok("删除成功", null);
        });
        server.on(API, "/attend/getMyStuList.do", call -> {
            List<Object> stus = new ArrayList<>();
            for (Platform.Child child : data.childrenOf(call.user())) {
                stus.add(data.stuInfo(child));
            }
            return YbtServer.ok(stus);
        });
        server.on(STU, "/ajax/mystulist.do", call -> {
            List<Object> stus = new ArrayList<>();
            for (Platform.Child child : data.childrenOf(call.user())) {
                stus.add(data.stuInfo(child));
            }
            return YbtServer.ok(stus);
        });
        server.on(API, "/attend/stuAttendDatelist.do", call -> {
            Platform.Child child = child(data, call);
            String month = call.need("month", "请选择月份");
            Calendar day = Calendar.getInstance();
            day.setTime(parse("yyyy-MM", month, "月份格式错误"));
            String today = format("yyyy-MM-dd", new Date());
            List<Object> dates = new ArrayList<>();
            int attended = 0, leave = 0;
            // each day of the month up to today: 1 swiped, 2 on leave, 0 neither
            for (; format("yyyy-MM", day.getTime()).equals(month); day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = format("yyyy-MM-dd", day.getTime());
                if (date.compareTo(today) > 0) {
                    break;
                }
                String status = !swipesOn(child.id, date).isEmpty() ? "1" : !leavesOn(child.id, date).isEmpty() ? "2" : "0";
                attended += "1".equals(status) ? 1 : 0;
                leave += "2".equals(status) ? 1 : 0;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("createdate", date);
                entry.put("STATUS", status);
                dates.add(entry);
            }
            Map<String, Object> calendar = new LinkedHashMap<>();
            calendar.put("datelist", dates);
            calendar.put("stuattendlist", List.of(Map.of("stu_id", child.id, "attend_days", String.valueOf(attended))));
            calendar.put("stuleavelist", List.of(Map.of("stu_id", child.id, "leave_days", String.valueOf(leave))));
            return YbtServer.ok(calendar);
        });
        server.on(API, "/attend/getattnddetail.do", call -> {
            Platform.Child child = child(data, call);
            String date = format("yyyy-MM-dd", parse("yyyyMMdd", call.need("date", "请选择日期"), "日期格式错误"));
            List<Object> detail = new ArrayList<>();
            for (Swipe swipe : swipesOn(child.id, date)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("attend_id", swipe.id);
                info.put("createdate", swipe.time);
                info.put("flag", swipe.flag);
                info.put("attend_type", swipe.type);
                info.put("file_id", swipe.fileId);
                info.put("card_picture", swipe.cardPicture);
                info.put("stuname", child.name);
                info.put("relation_name", "");
                detail.add(info);
            }
            List<Object> leaveDetail = new ArrayList<>();
            for (Leave asked : leavesOn(child.id, date)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("createdate", asked.from);
                info.put("flag", "0");
                info.put("stuname", child.name);
                info.put("relation_name", child.relation);
                info.put("leave_time", asked.from + " 至 " + asked.end + "（" + asked.days + "天）");
                info.put("leave_whys", asked.why);
                leaveDetail.add(info);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("studetaillist", detail);
            answer.put("stuleavedetail", leaveDetail);
            return YbtServer.ok(answer);
        });
        server.on(API, "/attend/submitLeaveDetail.do", call -> {
            Platform.User user = call.user();
            String ids = call.need("stu_id", "请选择请假的孩子");
            String from = call.need("from_time", "请选择请假开始时间");
            String end = call.need("end_time", "请选择请假结束时间");
            String why = call.need("leave_whys", "请填写请假原因");
            Date start = parse("yyyy-MM-dd HH:mm", from, "请假时间格式错误");
            Date until = parse("yyyy-MM-dd HH:mm", end, "请假时间格式错误");
            if (!until.after(start)) {
                throw YbtServer.refuse("请假结束时间必须晚于请假开始时间");
            }
            List<Leave> asked = new ArrayList<>();
            for (String id : ids.split(",")) {
                if (mine(data, user, id) == null) {
                    throw YbtServer.refuse("不能为该学生请假");
                }
                Leave leave = new Leave();
                leave.stuId = id;
                leave.userId = user.id;
                leave.from = from;
                leave.end = end;
                leave.days = call.param("leave_days", String.valueOf((until.getTime() - start.getTime()) / 3600000 / 24.0));
                leave.why = why;
                asked.add(leave);
            }
            leaves.addAll(asked);
            return YbtServer.ok("请假申请已提交", null);
        });
        server.on(API, "/attend/picComplain.do", call -> {
            Platform.User user = call.user();
            long id = Long.parseLong(call.need("attendId", "参数错误"));
            String content = call.need("content", "请输入问题描述");
            Swipe swipe = null;
            for (Swipe one : swipes) {
                swipe = one.id == id ? one : swipe;
            }
            if (swipe == null || mine(data, user, swipe.stuId) == null) {
                throw YbtServer.refuse("考勤记录不存在");
            }
            for (Complaint earlier : complaints) {
                if (earlier.attendId == id) {
                    throw YbtServer.refuse("该考勤记录已提交过纠错");
                }
            }
            Complaint complaint = new Complaint();
            complaint.attendId = id;
            complaint.userId = user.id;
            complaint.attendTime = call.param("attendTime");
            complaint.type = Integer.parseInt(call.param("type", "0"));
            complaint.content = content;
            complaints.add(complaint);
            return YbtServer.ok("纠错已提交，请等待学校处理", null);
        });
    }

    /** A card the schools issued, by its number; refused if none has it. */
    private Card card(String cardNo) {
        for (Card card : cards) {
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        throw YbtServer.refuse("考勤卡号不存在，请核对后重新输入");
    }

    /** A card as the app reads it (TimeCard). */
    private static Map<String, Object> card(Platform data, Card card) {
        Platform.Child child = null;
        for (Platform.Child one : data.children) {
            child = one.id.equals(card.stuId) ? one : child;
        }
        Map<String, Object> timeCard = new LinkedHashMap<>();
        timeCard.put("card_no", card.cardNo);
        timeCard.put("org_id", card.orgId);
        timeCard.put("org_name", data.school(card.orgId).name);
        timeCard.put("stu_id", child == null ? 0 : Integer.parseInt(child.id));
        timeCard.put("stu_name", child == null ? null : child.name);
        return timeCard;
    }

    /** The user's child that stu_id names; refused if it is no child of the user. */
    private static Platform.Child child(Platform data, YbtServer.Call call) {
        Platform.User user = call.user();
        Platform.Child child = mine(data, user, call.need("stu_id", "请选择孩子"));
        if (child == null) {
            throw YbtServer.refuse("没有该学生的考勤权限");
        }
        return child;
    }

    private static Platform.Child mine(Platform data, Platform.User user, String id) {
        for (Platform.Child child : data.childrenOf(user)) {
            if (child.id.equals(id)) {
                return child;
            }
        }
        return null;
    }

    private List<Swipe> swipesOn(String stuId, String date) {
        List<Swipe> on = new ArrayList<>();
        for (Swipe swipe : swipes) {
            if (swipe.stuId.equals(stuId) && swipe.time.startsWith(date)) {
                on.add(swipe);
            }
        }
        return on;
    }

    /** The leaves of the child that cover the day (yyyy-MM-dd). */
    private List<Leave> leavesOn(String stuId, String date) {
        List<Leave> on = new ArrayList<>();
        for (Leave leave : leaves) {
            if (leave.stuId.equals(stuId) && leave.from.substring(0, 10).compareTo(date) <= 0
                    && leave.end.substring(0, 10).compareTo(date) >= 0) {
                on.add(leave);
            }
        }
        return on;
    }

    private static Date parse(String pattern, String text, String msg) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw YbtServer.refuse(msg);
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
