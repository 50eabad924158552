// Part of the server replacement (see YbtServer) for the lessons (cn.dortanor.module.weke): the courses
// (specials, each with its lessons), types, banners and coupons the platform publishes (platform.json, key
// "weke"), and what each user does with them: coupons taken, favourites, comments, questions, and buying a
// course. Buying creates an order through the Order module; a course is the user's only once that order is
// paid (the payment provider's notice, see Order.paid), and a paid lesson's file is given only then (each
// lesson's file is served at its address, which the app learns only so). A course's introduction and a
// lesson's script are pages at addresses of their own, which the app gets as their "content".
package ybtserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Weke implements YbtServer.Module {

    /**
     * A name under the reserved example domain, which never resolves on the public internet, so
     * the app reaches these handlers only where that name is pointed at this replacement, unlike
     * the platform's public lessons host.
     */
    static final String API = "lessons.example";
    /** The pages of a course's introduction (?specialId=) and of a lesson's script (?courseId=) */
    static final String INTRO = "/app/weike/special/intro.do", SCRIPT = "/app/weike/course/script.do";

    public static class Lesson {
        public String courseId, name, imgurl, price, filePath, time;
        /** the paragraphs of its script page */
        public List<String> script = new ArrayList<>();
        /** 1 audio, 2 video */
        public int fileType;
        public long fileSize, length;
    }

    public static class Course {
        public String specialId, name, imgurl, price, skuItemId, typeId;
        /** the paragraphs of its introduction page */
        public List<String> intro = new ArrayList<>();
        public int viewNum, isNew;
        public List<Lesson> courses = new ArrayList<>();
    }

    public static class Coupon {
        public String couponId, specialId, name, price, rule, typeName;
        public int type;
        public long enddate;
    }

    /** What platform.json holds under "weke". */
    public static class Content {
        public List<Course> specials = new ArrayList<>();
        public List<Map<String, Object>> banners = new ArrayList<>();
        public List<Map<String, Object>> types = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
    }

    Content content;
    private Platform data;
    /** user id to the coupons taken (coupon id to the order that used it, "" while unused) */
    final Map<String, Map<String, String>> taken = new HashMap<>();
    /** user id to favourite lessons (course ids, in the order collected) */
    final Map<String, List<String>> favourites = new HashMap<>();
    /** special id to its comments and questions, newest first */
    final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    final Map<String, List<Map<String, Object>>> consults = new HashMap<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(YbtServer server) {
        data = server.data;
        content = server.data.section("weke", Content.class);
        content = content == null ? new Content() : content;
        for (Course course : content.specials) {
            for (Lesson lesson : course.courses) {
                Files.media(server, lesson.filePath);
            }
        }
        server.on(API, INTRO, call -> {
            Course course = course(call.need("specialId", "请选择课程"));
            return Main.html(course.name, course.intro);
        });
        server.on(API, SCRIPT, call -> {
            Lesson lesson = lessonById(call.need("courseId", "请选择课程"));
            return Main.html(lesson.name, lesson.script);
        });
        server.on(API, "/app/weike/home.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> frees = new ArrayList<>();
            for (Course course : content.specials) {
                for (Lesson lesson : course.courses) {
                    if (free(lesson) && frees.size() < 4) {
                        frees.add(lesson(user, course, lesson));
                    }
                }
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("banners", content.banners);
            home.put("types", content.types);
            home.put("frees", frees);
            home.put("coupons", coupons(user, null));
            return YbtServer.ok(home);
        });
        server.on(API, "/app/weike/special/list.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Course course : content.specials) {
                if (call.param("type", "").isEmpty() || call.param("type").equals(course.typeId)) {
                    list.add(special(user, course));
                }
            }
            return YbtServer.ok(page(list, call));
        });
        server.on(API, "/app/weike/special/recommend.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Course course : content.specials.subList(0, Math.min(3, content.specials.size()))) {
                list.add(special(user, course));
            }
            return YbtServer.ok(list);
        });
        server.on(API, "/app/weike/special/detail.do", call -> {
            Platform.User user = call.user();
            Course course = course(call.need("specialId", "请选择课程"));
            Map<String, Object> detail = special(user, course);
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (Lesson lesson : course.courses) {
                lessons.add(lesson(user, course, lesson));
            }
            detail.put("courseList", lessons);
            detail.put("coupons", coupons(user, course.specialId));
            List<Map<String, Object>> all = comments.getOrDefault(course.specialId, new ArrayList<>());
            detail.put("comments", new ArrayList<>(all.subList(0, Math.min(3, all.size()))));
            return YbtServer.ok(detail);
        });
        server.on(API, "/app/weike/free/list.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Course course : content.specials) {
                for (Lesson lesson : course.courses) {
                    if (free(lesson)) {
                        list.add(lesson(user, course, lesson));
                    }
                }
            }
            return YbtServer.ok(page(list, call));
        });
        server.on(API, "/app/order/coupon/list.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(user, null)) {
                if ((int) coupon.get("isHaving") == 1) {
                    mine.add(coupon);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("coupons", coupons(user, null));
            list.put("userCoupons", page(mine, call));
            return YbtServer.ok(list);
        });
        server.on(API, "/app/order/coupon/save.do", call -> {
            Platform.User user = call.user();
            Coupon coupon = coupon(call.need("couponId", "请选择优惠券"));
            Map<String, String> mine = taken.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
            if (mine.containsKey(coupon.couponId)) {
                throw YbtServer.refuse("您已领取过该优惠券");
            }
            mine.put(coupon.couponId, "");
            return YbtServer.ok(null);
        });
        server.on(API, "/app/order/coupon/canUse.do", call -> {
            Platform.User user = call.user();
            return YbtServer.ok(usable(user, bySku(call.need("skuItemId", "请选择课程"))));
        });
        server.on(API, "/app/weike/order/create.do", call -> {
            Platform.User user = call.user();
            Course course = bySku(call.need("skuItemId", "请选择课程"));
            Order orders = YbtServer.module(data, Order.class);
            if (orders.hasPaid(user, course.skuItemId)) {
                throw YbtServer.refuse("您已购买该课程");
            }
            // The price is the platform's, less a coupon the user holds for it; the app's sum must agree
            BigDecimal price = new BigDecimal(course.price);
            String couponId = call.param("couponId", "0");
            Coupon coupon = null;
            if (!"0".equals(couponId)) {
                for (Map<String, Object> usable : usable(user, course)) {
                    coupon = usable.get("couponId").equals(couponId) ? coupon(couponId) : coupon;
                }
                if (coupon == null) {
                    throw YbtServer.refuse("优惠券不可用");
                }
                price = price.subtract(new BigDecimal(coupon.price)).max(BigDecimal.ZERO);
            }
            if (price.compareTo(new BigDecimal(call.param("sumPrice", "-1"))) != 0) {
                throw YbtServer.refuse("订单金额有误, 请刷新后重试");
            }
            Order.Bill bill = orders.create(user, 1, course.specialId, course.name, course.imgurl, course.skuItemId,
                    price.setScale(2).toPlainString());
            if (coupon != null) {
                bill.couponId = coupon.couponId;
                bill.discountPrice = coupon.price;
                taken.get(user.id).put(coupon.couponId, bill.ordersn);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ordersn", bill.ordersn);
            result.put("isBuy", bill.status == 2 ? 1 : 0);
            return YbtServer.ok(result);
        });
        server.on(API, "/app/weike/order/list.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Course course : content.specials) {
                if (YbtServer.module(data, Order.class).hasPaid(user, course.skuItemId)) {
                    list.add(mine(course, null));
                }
            }
            return YbtServer.ok(page(list, call));
        });
        server.on(API, "/app/weike/collect/save.do", call -> {
            Platform.User user = call.user();
            String courseId = call.need("courseId", "请选择课程");
            lessonById(courseId);
            List<String> mine = favourites.computeIfAbsent(user.id, k -> new ArrayList<>());
            mine.remove(courseId);
            if ("1".equals(call.param("operType"))) {
                mine.add(courseId);
            }
            return YbtServer.ok(null);
        });
        server.on(API, "/app/weike/collect/list.do", call -> {
            Platform.User user = call.user();
            List<String> mine = favourites.getOrDefault(user.id, new ArrayList<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                for (Course course : content.specials) {
                    for (Lesson lesson : course.courses) {
                        if (lesson.courseId.equals(mine.get(i))) {
                            list.add(mine(course, lesson));
                        }
                    }
                }
            }
            return YbtServer.ok(page(list, call));
        });
        server.on(API, "/app/weike/comment/list.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : comments.getOrDefault(course(call.need("specialId", "请选择课程")).specialId, new ArrayList<>())) {
                Map<String, Object> one = new LinkedHashMap<>(comment);
                one.put("canDel", user.id.equals(comment.get("userId")) ? 1 : 0);
                list.add(one);
            }
            return YbtServer.ok(page(list, call));
        });
        server.on(API, "/app/weike/comment/add.do", call -> {
            Platform.User user = call.user();
            Course course = courseOf(lessonById(call.need("courseId", "请选择课程")));
            List<Map<String, Object>> all = comments.computeIfAbsent(course.specialId, k -> new ArrayList<>());
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentId", String.valueOf(nextId++));
            comment.put("userId", user.id);
            comment.put("nickname", user.nickName);
            comment.put("avatar", user.imageUrl);
            comment.put("content", call.need("content", "评论内容不能为空"));
            comment.put("createdate", System.currentTimeMillis());
            for (Map<String, Object> parent : all) {
                if (parent.get("commentId").equals(call.param("commentId"))) {
                    comment.put("parentUserId", parent.get("userId"));
                    comment.put("parentNickname", parent.get("nickname"));
                    comment.put("parentConent", parent.get("content"));
                }
            }
            all.add(0, comment);
            return YbtServer.ok(null);
        });
        server.on(API, "/app/weike/comment/del.do", call -> {
            Platform.User user = call.user();
            for (List<Map<String, Object>> all : comments.values()) {
                for (Map<String, Object> comment : all) {
                    if (comment.get("commentId").equals(call.param("commentId"))) {
                        if (!user.id.equals(comment.get("userId"))) {
                            throw YbtServer.refuse("只能删除自己的评论");
                        }
                        all.remove(comment);
                        return YbtServer.ok(null);
                    }
                }
            }
            throw YbtServer.refuse("评论不存在");
        });
        server.on(API, "/app/weike/comment/complain.do", call -> {
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("userId", call.user().id);
            complaint.put("courseId", call.param("courseId"));
            complaint.put("commentId", call.param("commentId"));
            complaint.put("type", call.param("type"));
            complaint.put("content", call.need("content", "请填写投诉内容"));
            complaints.add(complaint);
            return YbtServer.ok(null);
        });
        server.on(API, "/app/weike/consult/list.do", call -> {
            call.user();
            return YbtServer.ok(page(consults.getOrDefault(course(call.need("specialId", "请选择课程")).specialId, new ArrayList<>()), call));
        });
        server.on(API, "/app/weike/consult/add.do", call -> {
            Platform.User user = call.user();
            Course course = course(call.need("specialId", "请选择课程"));
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("nickname", user.nickName);
            question.put("content", call.need("content", "请输入咨询内容"));
            question.put("createdate", System.currentTimeMillis());
            consults.computeIfAbsent(course.specialId, k -> new ArrayList<>()).add(0, question);
            return YbtServer.ok(null);
        });
        server.on(API, "/app/weike/message/list.do", call -> {
            // The replies to the user's questions (none is answered until the platform's staff do)
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> entry : consults.entrySet()) {
                for (Map<String, Object> question : entry.getValue()) {
                    if (question.get("replyContent") != null && user.nickName.equals(question.get("nickname"))) {
                        Map<String, Object> msg = new LinkedHashMap<>(question);
                        msg.put("type", 1);
                        msg.put("specialId", entry.getKey());
                        list.add(msg);
                    }
                }
            }
            return YbtServer.ok(page(list, call));
        });
    }

    /** Whether the user may have the course: bought (its order paid) or costing nothing. */
    private boolean bought(Platform.User user, Course course) {
        return new BigDecimal(course.price).signum() == 0 || YbtServer.module(data, Order.class).hasPaid(user, course.skuItemId);
    }

    private static boolean free(Lesson lesson) {
        return new BigDecimal(lesson.price).signum() == 0;
    }

    /** A course as the app reads it (Special). */
    private Map<String, Object> special(Platform.User user, Course course) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("specialId", course.specialId);
        one.put("id", course.specialId);
        one.put("name", course.name);
        one.put("imgurl", course.imgurl);
        one.put("content", "https://" + API + INTRO + "?specialId=" + course.specialId);
        one.put("price", course.price);
        one.put("skuItemId", course.skuItemId);
        one.put("totalNum", String.valueOf(course.courses.size()));
        one.put("viewNum", String.valueOf(course.viewNum));
        one.put("commentNum", String.valueOf(comments.getOrDefault(course.specialId, new ArrayList<>()).size()));
        one.put("isBuy", bought(user, course) ? 1 : 0);
        one.put("isNew", course.isNew);
        one.put("isDiscount", 0);
        return one;
    }

    /** A lesson as the app reads it (Course): its file only for a free lesson or a course the user has. */
    private Map<String, Object> lesson(Platform.User user, Course course, Lesson lesson) {
        boolean open = free(lesson) || bought(user, course);
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("courseId", lesson.courseId);
        one.put("specialId", course.specialId);
        one.put("name", lesson.name);
        one.put("imgurl", lesson.imgurl == null ? course.imgurl : lesson.imgurl);
        one.put("content", "https://" + API + SCRIPT + "?courseId=" + lesson.courseId);
        one.put("price", lesson.price);
        one.put("skuItemId", course.skuItemId);
        one.put("fileType", lesson.fileType);
        one.put("filePath", open ? lesson.filePath : null);
        one.put("fileSize", lesson.fileSize);
        one.put("time", lesson.time);
        one.put("length", lesson.length);
        one.put("isBuy", open ? 1 : 0);
        one.put("isCollect", favourites.getOrDefault(user.id, new ArrayList<>()).contains(lesson.courseId) ? 1 : 0);
        return one;
    }

    /** A course or lesson in the user's lists (WeKeSpecial). */
    private static Map<String, Object> mine(Course course, Lesson lesson) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("dataType", lesson == null ? 1 : 2);
        one.put("specialId", course.specialId);
        one.put("courseId", lesson == null ? null : lesson.courseId);
        one.put("name", lesson == null ? course.name : lesson.name);
        one.put("imgurl", course.imgurl);
        one.put("fileType", lesson == null ? 0 : lesson.fileType);
        one.put("totalNum", String.valueOf(course.courses.size()));
        return one;
    }

    /** The coupons on offer (for one course, or all), with whether the user has taken each. */
    private List<Map<String, Object>> coupons(Platform.User user, String specialId) {
        Map<String, String> mine = taken.getOrDefault(user.id, new HashMap<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon coupon : content.coupons) {
            if (specialId == null || coupon.specialId == null || coupon.specialId.equals(specialId)) {
                list.add(coupon(coupon, mine.containsKey(coupon.couponId) ? 1 : 0, "".equals(mine.get(coupon.couponId)) ? 1 : 2));
            }
        }
        return list;
    }

    /** The user's coupons not yet used nor past, that apply to the course. */
    private List<Map<String, Object>> usable(Platform.User user, Course course) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> mine : taken.getOrDefault(user.id, new HashMap<>()).entrySet()) {
            Coupon coupon = coupon(mine.getKey());
            if (mine.getValue().isEmpty() && coupon.enddate > System.currentTimeMillis()
                    && (coupon.specialId == null || coupon.specialId.equals(course.specialId))) {
                list.add(coupon(coupon, 1, 1));
            }
        }
        return list;
    }

    private static Map<String, Object> coupon(Coupon coupon, int having, int status) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("couponId", coupon.couponId);
        one.put("specialId", coupon.specialId);
        one.put("name", coupon.name);
        one.put("price", coupon.price);
        one.put("rule", coupon.rule);
        one.put("typeName", coupon.typeName);
        one.put("type", coupon.type);
        one.put("enddate", coupon.enddate);
        one.put("isHaving", having);
        one.put("status", status);
        return one;
    }

    private Coupon coupon(String id) {
        for (Coupon coupon : content.coupons) {
            if (coupon.couponId.equals(id)) {
                return coupon;
            }
        }
        throw YbtServer.refuse("优惠券不存在");
    }

    private Course course(String specialId) {
        for (Course course : content.specials) {
            if (course.specialId.equals(specialId)) {
                return course;
            }
        }
        throw YbtServer.refuse("课程不存在");
    }

    private Course bySku(String skuItemId) {
        for (Course course : content.specials) {
            if (course.skuItemId.equals(skuItemId)) {
                return course;
            }
        }
        throw YbtServer.refuse("课程不存在");
    }

    private Lesson lessonById(String courseId) {
        for (Course course : content.specials) {
            for (Lesson lesson : course.courses) {
                if (lesson.courseId.equals(courseId)) {
                    return lesson;
                }
            }
        }
        throw YbtServer.refuse("课程不存在");
    }

    private Course courseOf(Lesson lesson) {
        for (Course course : content.specials) {
            if (course.courses.contains(lesson)) {
                return course;
            }
        }
        throw YbtServer.refuse("课程不存在");
    }

    /** Page pageNum (from 1) of pageSize. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, YbtServer.Call call) {
        int size = Integer.parseInt(call.param("pageSize", "20"));
        int from = (Integer.parseInt(call.param("pageNum", "1")) - 1) * size;
        return new ArrayList<>(all.subList(Math.max(0, Math.min(from, all.size())), Math.min(Math.max(0, from + size), all.size())));
    }
}
