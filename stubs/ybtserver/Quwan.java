// Part of the server replacement (see YbtServer) for the family activities (cn.dortanor.module.quwan): the
// activities, their agencies, tickets (skus) with the prices of each date, evaluations, categories and cities
// the platform publishes (platform.json, key "quwan"), and what each user does with them: favourites,
// questions (consulting) and orders on a chosen date, created through the Order module; each activity's
// description as a page at its content address (contenturl). The module's answers carry their lists at
// the top of the envelope (resultList, dataList ...), as its beans read them.
package ybtserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Quwan implements YbtServer.Module {

    static final String API = "api.quwan.example";
    /** the page of an activity's description (its query: activityId) */
    static final String CONTENT_PAGE = "/activity/content.html";

    public static class Sku {
        public String skuId, skuName, descript;
        public double price, salePrice;
        public int amount;
        /** the dates it can be booked on ("yyyy-MM-dd") with their own prices */
        public Map<String, Double> dates = new LinkedHashMap<>();
        /** the days of the week (1 = Sunday ... 7 = Saturday) it runs on till the activity ends, at salePrice */
        public List<Integer> weekdays = new ArrayList<>();
    }

    public static class Activity {
        public String activityId, activityName, agencyId, categoryId, areaCode, coverImgUrl, address, mobile,
                descript, notice, fromTime, endTime, fromAge, endAge, price;
        public int isNeedDate, allowRefund;
        public double latitude, longitude;
        public List<Sku> skus = new ArrayList<>();
        public List<Map<String, Object>> evaluates = new ArrayList<>();
    }

    /** What platform.json holds under "quwan". */
    public static class Content {
        public List<Activity> activities = new ArrayList<>();
        public List<Map<String, Object>> agencies = new ArrayList<>();
        public List<Map<String, Object>> categories = new ArrayList<>();
        public List<Map<String, Object>> areas = new ArrayList<>();
        public List<String> popular = new ArrayList<>();
    }

    Content content;
    private Platform data;
    /** user id to favourite activity ids, in the order favoured */
    final Map<String, List<String>> favourites = new HashMap<>();
    /** the questions asked, newest first: consultId, activityId, userId, content, createdate, reply */
    final List<Map<String, Object>> consults = new ArrayList<>();
    /** user id to the activities the user asked to be reminded of */
    final Map<String, List<String>> reminders = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(YbtServer server) {
        data = server.data;
        content = server.data.section("quwan", Content.class);
        content = content == null ? new Content() : content;
        server.on(API, "/activityCategoryList.do", call -> top("dataList", content.categories));
        server.on(API, "/api/areaList.do", call -> top("areaList", content.areas));
        server.on(API, "/api/popularsearch_get.do", call -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (String word : content.popular) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("wordId", String.valueOf(words.size() + 1));
                one.put("word", word);
                one.put("seq", String.valueOf(words.size() + 1));
                words.add(one);
            }
            return top("dataList", words);
        });
        server.on(API, "/api/activitylist_get.do", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Activity activity : content.activities) {
                if (call.param("categoryId", "").isEmpty() || call.param("categoryId").equals(activity.categoryId)) {
                    if (call.param("areaCode", "").matches("0?") || call.param("areaCode").equals(activity.areaCode)) {
                        list.add(row(call, activity));
                    }
                }
            }
            return top("resultList", page(list, Integer.parseInt(call.param("page", "1")), 10));
        });
        server.on(API, "/api/activitylist_search.do", call -> {
            String keyword = call.need("keyword", "请输入搜索内容");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Activity activity : content.activities) {
                if (activity.activityName.contains(keyword) || activity.descript.contains(keyword)) {
                    list.add(row(call, activity));
                }
            }
            return top("resultList", page(list, Integer.parseInt(call.param("page", "1")), 10));
        });
        server.on(API, "/api/agencyinfo_get.do", call -> {
            Map<String, Object> reply = top("dataInfo", agency(call.need("agencyId", "请选择机构")));
            reply.put("evaluates", after(evaluates(call), "evaluateId", null, 10));
            return reply;
        });
        server.on(API, "/api/agencyactivitylist_get.do", call -> {
            String agencyId = call.need("agencyId", "请选择机构");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Activity activity : content.activities) {
                if (activity.agencyId.equals(agencyId)) {
                    list.add(row(call, activity));
                }
            }
            return top("resultList", after(list, "id", call.param("refActivityId"), Integer.parseInt(call.param("pageSize", "10"))));
        });
        server.on(API, "/api/activitydetail_get.do", call -> {
            Platform.User user = call.user();
            Activity activity = activity(call.need("activityId", "请选择活动"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("activityId", activity.activityId);
            info.put("contenturl", "https://" + API + CONTENT_PAGE + "?activityId=" + activity.activityId);
            info.put("activityName", activity.activityName);
            info.put("agencyId", activity.agencyId);
            info.put("agencyName", agency(activity.agencyId).get("agencyName"));
            info.put("coverImgUrl", activity.coverImgUrl);
            info.put("address", activity.address);
            info.put("latitude", activity.latitude);
            info.put("longitude", activity.longitude);
            info.put("mobile", activity.mobile);
            info.put("descript", activity.descript);
            info.put("notice", activity.notice);
            info.put("fromTime", activity.fromTime);
            info.put("endTime", activity.endTime);
            info.put("fromAge", activity.fromAge);
            info.put("endAge", activity.endAge);
            info.put("price", activity.price);
            info.put("isFree", new BigDecimal(activity.price).signum() == 0 ? 1 : 0);
            info.put("buyStatus", 1);
            info.put("isNeedDate", activity.isNeedDate);
            info.put("specialInfo", new ArrayList<>());
            info.put("allowRefund", activity.allowRefund);
            info.put("soldCount", sold(activity));
            info.put("consultCount", consultsOf(activity.activityId).size());
            info.put("evaluateCount", activity.evaluates.size());
            double score = 0;
            for (Map<String, Object> evaluate : activity.evaluates) {
                score += Double.parseDouble(String.valueOf(evaluate.get("score"))) / activity.evaluates.size();
            }
            info.put("activityScore", String.format("%.1f", score));
            info.put("favourite", favourites.getOrDefault(user.id, new ArrayList<>()).contains(activity.activityId) ? 1 : 0);
            info.put("remindStatus", reminders.getOrDefault(user.id, new ArrayList<>()).contains(activity.activityId) ? 2 : 1);
            info.put("nowTime", System.currentTimeMillis());
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Sku sku : activity.skus) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("skuId", sku.skuId);
                one.put("skuName", sku.skuName);
                one.put("descript", sku.descript);
                one.put("price", sku.price);
                one.put("salePrice", sku.salePrice);
                one.put("amount", sku.amount);
                one.put("currentAmount", sku.amount - sold(sku));
                skus.add(one);
            }
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("skus", skus);
            items.put("alias", new ArrayList<>());
            items.put("attributesAlias", new ArrayList<>());
            Map<String, Object> reply = top("activityInfo", info);
            reply.put("agencyInfo", agency(activity.agencyId));
            reply.put("evaluates", activity.evaluates.subList(0, Math.min(3, activity.evaluates.size())));
            reply.put("items", items);
            return reply;
        });
        server.on(API, CONTENT_PAGE, Main.page(call -> {
            // the detail's 图文详情 tab: the activity's description, a paragraph a line
            Activity activity = activity(call.param("activityId", ""));
            return Main.html(activity.activityName, java.util.Arrays.asList(activity.descript.split("\n")));
        }));
        server.on(API, "/api/activitySkuDatePrice.do", call -> {
            Sku sku = sku(call.need("skuId", "请选择票种"));
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<String, Double> date : bookable(sku).entrySet()) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("skuDate", date.getKey());
                day.put("skuPrice", date.getValue());
                day.put("currentAmount", sku.amount - sold(sku));
                days.add(day);
            }
            return top("dataList", days);
        });
        server.on(API, "/api/evaluateinfo_getmore.do", call -> top("resultList", after(evaluates(call), "evaluateId",
                call.param("refEvaluateId"), Integer.parseInt(call.param("pageSize", "10")))));
        server.on(API, "/api/user_favourite.do", call -> {
            Platform.User user = call.user();
            String activityId = activity(call.need("activityId", "请选择活动")).activityId;
            List<String> mine = favourites.computeIfAbsent(user.id, k -> new ArrayList<>());
            mine.remove(activityId);
            if ("1".equals(call.param("favourite"))) {
                mine.add(activityId);
                return YbtServer.ok("关注成功", null);
            }
            return YbtServer.ok("已取消关注", null);
        });
        server.on(API, "/api/favourlist_get.do", call -> {
            Platform.User user = call.user();
            List<String> mine = favourites.getOrDefault(user.id, new ArrayList<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(row(call, activity(mine.get(i))));
            }
            return top("resultList", page(list, Integer.parseInt(call.param("page", "1")), Integer.parseInt(call.param("pageSize", "10"))));
        });
        server.on(API, "/api/activityRemind_create.do", call -> {
            List<String> mine = reminders.computeIfAbsent(call.user().id, k -> new ArrayList<>());
            String activityId = activity(call.need("activityId", "请选择活动")).activityId;
            if (!mine.contains(activityId)) {
                mine.add(activityId);
            }
            return YbtServer.ok(null);
        });
        server.on(API, "/api/activityRemind_cancel.do", call -> {
            reminders.getOrDefault(call.user().id, new ArrayList<>()).remove(call.need("activityId", "请选择活动"));
            return YbtServer.ok(null);
        });
        server.on(API, "/api/consultlist_get.do", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> consult : consultsOf(activity(call.need("activityId", "请选择活动")).activityId)) {
                list.add(consult(consult));
            }
            return top("resultList", consultPage(list, call));
        });
        server.on(API, "/api/myconsultlist_get.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> consult : consults) {
                if (user.id.equals(consult.get("userId"))) {
                    list.add(consult(consult));
                }
            }
            return top("resultList", consultPage(list, call));
        });
        server.on(API, "/api/consult_create.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> consult = new LinkedHashMap<>();
            consult.put("consultId", String.valueOf(nextId++));
            consult.put("activityId", activity(call.need("activityId", "请选择活动")).activityId);
            consult.put("userId", user.id);
            consult.put("username", user.nickName);
            consult.put("content", call.need("content", "请输入咨询内容"));
            consult.put("createdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            consults.add(0, consult);
            return YbtServer.ok(null);
        });
        server.on(API, "/api/order_create.do", call -> {
            Platform.User user = call.user();
            Activity activity = activity(call.need("activityId", "请选择活动"));
            Sku sku = sku(call.need("skuId", "请选择票种"));
            if (!activity.skus.contains(sku)) {
                throw YbtServer.refuse("票种不存在");
            }
            int amount = Integer.parseInt(call.param("buyAmount", "1"));
            String joinDate = call.param("joinDate", "");
            // the total its order form shows: the ticket's price times the amount
            double price = sku.price;
            if (activity.isNeedDate != 0) {
                Double onDate = bookable(sku).get(joinDate.length() >= 10 ? joinDate.substring(0, 10) : joinDate);
                if (onDate == null) {
                    throw YbtServer.refuse("所选日期不可预订");
                }
            }
            if (amount < 1 || amount > sku.amount - sold(sku)) {
                throw YbtServer.refuse("余票不足");
            }
            call.need("personName", "请填写联系人");
            call.need("personTel", "请填写联系电话");
            String sum = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(amount)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            Order.Bill bill = YbtServer.module(data, Order.class).create(user, 3, activity.activityId, activity.activityName, activity.coverImgUrl, sku.skuId, sum, amount);
            bill.allowRefund = activity.allowRefund == 1;
            bill.skuName = sku.skuName;
            bill.extra.put("activityId", activity.activityId);
            bill.extra.put("joinDate", joinDate);
            bill.extra.put("personName", call.param("personName"));
            bill.extra.put("personTel", call.param("personTel"));
            bill.extra.put("expireTime", activity.endTime);
            Map<String, Object> reply = top("orderId", bill.ordersn);
            reply.put("orderSN", bill.ordersn);
            reply.put("sumPrice", bill.sumPrice);
            reply.put("paySubject", activity.activityName);
            reply.put("payBody", sku.skuName);
            reply.put("nowTime", bill.orderDate);
            reply.put("isTop", "0");
            return reply;
        });
    }

    /** The envelope with its content at the top, under the key its bean reads. */
    private static Map<String, Object> top(String key, Object value) {
        Map<String, Object> reply = YbtServer.ok(null);
        reply.remove("data");
        reply.put(key, value);
        return reply;
    }

    /** An activity in a list (ActivityListBean). */
    private Map<String, Object> row(YbtServer.Call call, Activity activity) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", activity.activityId);
        row.put("name", activity.activityName);
        row.put("price", activity.price);
        row.put("coverImgUrl", activity.coverImgUrl);
        row.put("url", activity.coverImgUrl);
        row.put("area", activity.address);
        row.put("fromTime", activity.fromTime);
        row.put("endTime", activity.endTime);
        row.put("fromAge", activity.fromAge);
        row.put("endAge", activity.endAge);
        row.put("soldCount", String.valueOf(sold(activity)));
        row.put("buyStatus", "1");
        row.put("status", "1");
        row.put("isSoldOut", "0");
        return row;
    }

    private Map<String, Object> consult(Map<String, Object> consult) {
        Map<String, Object> asked = new LinkedHashMap<>();
        asked.put("username", consult.get("username"));
        asked.put("createdate", consult.get("createdate"));
        asked.put("content", consult.get("content"));
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("consultId", consult.get("consultId"));
        one.put("consultData", asked);
        // the platform's answer, empty until its staff answer
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", consult.get("reply") == null ? "" : consult.get("reply"));
        one.put("responseData", answer);
        return one;
    }

    private List<Map<String, Object>> consultsOf(String activityId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> consult : consults) {
            if (activityId.equals(consult.get("activityId"))) {
                list.add(consult);
            }
        }
        return list;
    }

    /** From the top (direction 1), or those older (-1) than refConsultId. */
    private static List<Map<String, Object>> consultPage(List<Map<String, Object>> list, YbtServer.Call call) {
        String ref = "-1".equals(call.param("direction")) ? call.param("refConsultId") : null;
        return after(list, "consultId", ref, Integer.parseInt(call.param("pageSize", "10")));
    }

    /** The evaluations of the activity asked for, else of the agency's activities. */
    private List<Map<String, Object>> evaluates(YbtServer.Call call) {
        if (!call.param("activityId", "").isEmpty()) {
            return activity(call.param("activityId")).evaluates;
        }
        String agencyId = call.need("agencyId", "请选择机构");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity activity : content.activities) {
            list.addAll(activity.agencyId.equals(agencyId) ? activity.evaluates : new ArrayList<>());
        }
        return list;
    }

    /** How many tickets of the activity (or sku) have been ordered and not cancelled nor refunded. */
    private int sold(Activity activity) {
        int sold = 0;
        for (Sku sku : activity.skus) {
            sold += sold(sku);
        }
        return sold;
    }

    private int sold(Sku sku) {
        int sold = 0;
        for (Order.Bill bill : YbtServer.module(data, Order.class).bills) {
            sold += bill.dataType == 3 && bill.skuItemId.equals(sku.skuId) && bill.status < 5 ? bill.buyAmount : 0;
        }
        return sold;
    }

    /** The days from today the sku can be booked on (its weekdays for three months, up to the activity's end), with their prices. */
    private Map<String, Double> bookable(Sku sku) {
        String end = "";
        for (Activity activity : content.activities) {
            end = activity.skus.contains(sku) ? activity.endTime.substring(0, 10) : end;
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        Map<String, Double> days = new java.util.TreeMap<>();
        for (java.time.LocalDate day = today; day.isBefore(today.plusMonths(3)); day = day.plusDays(1)) {
            if (sku.weekdays.contains(day.getDayOfWeek().getValue() % 7 + 1) && day.toString().compareTo(end) <= 0) {
                days.put(day.toString(), sku.salePrice);
            }
        }
        for (Map.Entry<String, Double> date : sku.dates.entrySet()) {
            if (date.getKey().compareTo(today.toString()) >= 0 && date.getKey().compareTo(end) <= 0) {
                days.put(date.getKey(), date.getValue());
            }
        }
        return days;
    }

    Activity activity(String id) {
        for (Activity activity : content.activities) {
            if (activity.activityId.equals(id)) {
                return activity;
            }
        }
        throw YbtServer.refuse("活动不存在");
    }

    private Sku sku(String skuId) {
        for (Activity activity : content.activities) {
            for (Sku sku : activity.skus) {
                if (sku.skuId.equals(skuId)) {
                    return sku;
                }
            }
        }
        throw YbtServer.refuse("票种不存在");
    }

    private Map<String, Object> agency(String id) {
        for (Map<String, Object> agency : content.agencies) {
            if (id.equals(agency.get("agencyId"))) {
                Map<String, Object> one = new LinkedHashMap<>(agency);
                int count = 0;
                for (Activity activity : content.activities) {
                    count += activity.agencyId.equals(id) ? 1 : 0;
                }
                one.put("activityCount", count);
                return one;
            }
        }
        throw YbtServer.refuse("机构不存在");
    }

    /** Page n (from 1) of size. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The items after the one whose key is ref (from the top for none). */
    private static List<Map<String, Object>> after(List<Map<String, Object>> all, String key, String ref, int size) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            from = String.valueOf(all.get(i).get(key)).equals(ref) ? i + 1 : from;
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
