// Part of the server replacement (see YbtServer) for the orders (cn.dortanor.module.order): the orders the
// other modules create (a lesson bought in weke, an activity in quwan), each user's list and detail, the
// check before paying that hands the app its payment request, and the payment provider's notice that an
// order is paid (paid; no payment service answers here, so an order stays unpaid until that notice); a paid
// activity's e-codes, refunds asked for them (the refund reasons from platform.json, key "order"), and
// evaluations.
// Order status: 1 waiting for payment, 2 paid, 3 paid with e-codes to use, 4 used, 5 refunded, 6 cancelled.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Order implements YbtServer.Module {

    static final String API = "order.example";
    static final String ECODE = "ecode.example";

    static final String[] STATUS_NAMES = {"", "待支付", "已支付", "待消费", "已消费", "已退款", "已取消"};

    /** An order: what was bought (dataType 1 a lesson, 3 an activity), by whom, for how much. */
    public static class Bill {
        public String ordersn, userId, dataId, courseId, skuItemId, name, skuName, imgurl, couponId;
        public int dataType, buyAmount = 1, status = 1, payType;
        public String sumPrice, discountPrice;
        public long orderDate, payTime, endDate;
        /** extra fields of the selling module (activity id, date chosen, person and phone) */
        public Map<String, Object> extra = new LinkedHashMap<>();
        /** an activity's e-codes, one a ticket, made when it is paid (codeStatus 1 to use, 4 refunding) */
        public List<Map<String, Object>> codes = new ArrayList<>();
        /** the user's evaluation of it, once */
        public Map<String, Object> evaluation;
        public boolean allowRefund;
    }

    /** A refund asked for some of an order's e-codes. */
    static class Refund {
        String refundId, refundSN, ordersn, reason, createDate;
        List<String> codeIds = new ArrayList<>();
        String price;
    }

    final List<Refund> refunds = new ArrayList<>();
    private List<Map<String, Object>> reasons = new ArrayList<>();

    final List<Bill> bills = new ArrayList<>();
    private int nextOrder = 1;
    private Platform data;

    /** Creates an order waiting for payment (or paid at once when it costs nothing). */
    Bill create(Platform.User user, int dataType, String dataId, String name, String imgurl, String skuItemId, String sumPrice) {
        return create(user, dataType, dataId, name, imgurl, skuItemId, sumPrice, 1);
    }

    Bill create(Platform.User user, int dataType, String dataId, String name, String imgurl, String skuItemId, String sumPrice, int buyAmount) {
        Bill bill = new Bill();
        bill.buyAmount = buyAmount;
        bill.ordersn = String.format("YBT%tY%<tm%<td%05d", new java.util.Date(), nextOrder++);
        bill.userId = user.id;
        bill.dataType = dataType;
        bill.dataId = dataId;
        bill.name = name;
        bill.imgurl = imgurl;
        bill.skuItemId = skuItemId;
        bill.sumPrice = sumPrice;
        bill.orderDate = System.currentTimeMillis();
        bills.add(0, bill);
        if (new java.math.BigDecimal(sumPrice).signum() == 0) {
            paid(bill.ordersn);
        }
        return bill;
    }

    /**
     * The payment provider's notice that the order is paid (it reaches the platform, not the app): the order
     * becomes paid, an activity's with its e-codes to use.
     */
    public Bill paid(String ordersn) {
        synchronized (data) {
            Bill bill = bill(ordersn);
            if (bill.status == 1) {
                bill.status = bill.dataType == 3 ? 3 : 2;
                bill.payTime = System.currentTimeMillis();
                for (int i = 0; bill.dataType == 3 && i < bill.buyAmount; i++) {
                    Map<String, Object> code = new LinkedHashMap<>();
                    code.put("codeId", bill.ordersn + "-" + (i + 1));
                    code.put("code", Platform.md5(bill.ordersn + i).replaceAll("[^0-9]", "").substring(0, 8));
                    code.put("price", new java.math.BigDecimal(bill.sumPrice).divide(java.math.BigDecimal.valueOf(bill.buyAmount), 2,
                            java.math.RoundingMode.HALF_UP).doubleValue());
                    code.put("codeStatus", "1");
                    code.put("codeStatusName", "待使用");
                    bill.codes.add(code);
                }
            }
            return bill;
        }
    }

    /** Whether the user has paid for the sku (a lesson's or an activity's). */
    boolean hasPaid(Platform.User user, String skuItemId) {
        for (Bill bill : bills) {
            if (bill.userId.equals(user.id) && bill.skuItemId.equals(skuItemId) && bill.status >= 2 && bill.status <= 4) {
                return true;
            }
        }
        return false;
    }

    List<Bill> billsOf(Platform.User user) {
        List<Bill> mine = new ArrayList<>();
        for (Bill bill : bills) {
            if (bill.userId.equals(user.id)) {
                mine.add(bill);
            }
        }
        return mine;
    }

    @Override
    public void register(YbtServer server) {
        data = server.data;
        Map<String, List<Map<String, Object>>> published = server.data.section("order",
                new com.google.gson.reflect.TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        reasons = published == null ? reasons : published.getOrDefault("refundReasons", reasons);
        server.on(API, "/app/order/order/home.do", call -> {
            List<Bill> mine = billsOf(call.user());
            int[] counts = new int[STATUS_NAMES.length];
            List<Map<String, Object>> lately = new ArrayList<>();
            for (Bill bill : mine) {
                counts[bill.status]++;
                if (lately.size() < 3) {
                    lately.add(row(bill));
                }
            }
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("waitingPay", counts[1]);
            num.put("payConfirmed", counts[3]);
            num.put("refund", counts[5]);
            num.put("consumed", counts[4]);
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("orderNum", num);
            home.put("orderList", lately);
            home.put("followList", new ArrayList<>());
            return YbtServer.ok(home);
        });
        server.on(API, "/app/order/order/list.do", call -> {
            String status = call.param("status", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bill bill : billsOf(call.user())) {
                if ("0".equals(status) || String.valueOf(bill.status).equals(status)) {
                    list.add(row(bill));
                }
            }
            int size = Integer.parseInt(call.param("pageSize", "10"));
            int from = (Integer.parseInt(call.param("page", "1")) - 1) * size;
            return YbtServer.ok(new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
        });
        server.on(API, "/app/order/order/detail.do", call -> {
            Bill bill = mine(call);
            Map<String, Object> detail = row(bill);
            detail.put("courseId", bill.courseId);
            detail.put("dataId", bill.dataId);
            detail.put("discountPrice", bill.discountPrice);
            detail.put("payTime", bill.payTime);
            detail.put("payType", bill.payType == 0 ? null : String.valueOf(bill.payType));
            detail.put("allowRefund", bill.status == 3 && bill.allowRefund ? 1 : 0);
            detail.put("codes", bill.codes);
            detail.put("codeList", bill.codes);
            detail.put("isEvaluate", bill.evaluation == null ? 0 : 1);
            detail.put("score", bill.evaluation == null ? null : bill.evaluation.get("score"));
            return YbtServer.ok(detail);
        });
        server.on(API, "/app/order/evaluate/create.do", call -> {
            Bill bill = mine(call);
            if (bill.status != 3 && bill.status != 4) {
                throw YbtServer.refuse("订单还不能评价");
            }
            if (bill.evaluation != null) {
                throw YbtServer.refuse("您已评价过该订单");
            }
            Map<String, Object> evaluation = new LinkedHashMap<>();
            evaluation.put("name", bill.name);
            evaluation.put("imgurl", bill.imgurl);
            evaluation.put("dataId", bill.dataId);
            evaluation.put("dataType", bill.dataType);
            evaluation.put("score", call.need("score", "请打分"));
            evaluation.put("content", call.need("content", "请填写评价内容"));
            evaluation.put("isAnonymity", Integer.parseInt(call.param("isAnonymity", "0")));
            evaluation.put("fileIds", call.param("fileIds", ""));
            evaluation.put("isEvaluate", 1);
            bill.evaluation = evaluation;
            return YbtServer.ok("评价成功", null);
        });
        server.on(API, "/app/order/evaluate/get.do", call -> {
            Bill bill = mine(call);
            if (bill.evaluation == null) {
                throw YbtServer.refuse("该订单还没有评价");
            }
            return YbtServer.ok(bill.evaluation);
        });
        server.on(ECODE, "/api/ecodelist_get.do", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bill bill : billsOf(call.user())) {
                boolean usable = false;
                for (Map<String, Object> code : bill.codes) {
                    usable |= "1".equals(code.get("codeStatus"));
                }
                if (!bill.codes.isEmpty() && (usable || !"1".equals(call.param("direction")))) {
                    Map<String, Object> ecode = new LinkedHashMap<>();
                    ecode.put("activityId", bill.dataId);
                    ecode.put("activityName", bill.name);
                    ecode.put("orderId", bill.ordersn);
                    ecode.put("ordersn", bill.ordersn);
                    ecode.put("codeList", bill.codes);
                    // the activity's end, which its module keeps with the order
                    ecode.put("expireTime", bill.extra.get("expireTime"));
                    list.add(ecode);
                }
            }
            int size = Integer.parseInt(call.param("pageSize", "10"));
            int from = (Integer.parseInt(call.param("page", "1")) - 1) * size;
            return top("resultList", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
        });
        server.on(ECODE, "/api/refundreasonlist_get.do", call -> top("resultList", reasons));
        server.on(ECODE, "/api/refund_create.do", call -> {
            Bill bill = mine(call);
            if (bill.status != 3 || !bill.allowRefund) {
                throw YbtServer.refuse("该订单不能退款");
            }
            Refund refund = new Refund();
            java.math.BigDecimal price = java.math.BigDecimal.ZERO;
            for (String codeId : call.need("codeIds", "请选择退款的电子码").split(",")) {
                Map<String, Object> code = null;
                for (Map<String, Object> mine : bill.codes) {
                    code = mine.get("codeId").equals(codeId.trim()) ? mine : code;
                }
                if (code == null || !"1".equals(code.get("codeStatus"))) {
                    throw YbtServer.refuse("电子码不能退款");
                }
                refund.codeIds.add(codeId.trim());
                price = price.add(java.math.BigDecimal.valueOf((Double) code.get("price")));
            }
            String reasonId = call.need("reasonId", "请选择退款原因");
            for (Map<String, Object> reason : reasons) {
                refund.reason = reasonId.equals(String.valueOf(reason.get("id"))) ? (String) reason.get("content") : refund.reason;
            }
            if (refund.reason == null) {
                throw YbtServer.refuse("请选择退款原因");
            }
            for (Map<String, Object> code : bill.codes) {
                if (refund.codeIds.contains(code.get("codeId"))) {
                    code.put("codeStatus", "4");
                    code.put("codeStatusName", "退款中");
                }
            }
            refund.refundId = String.valueOf(refunds.size() + 1);
            refund.refundSN = "TK" + bill.ordersn.substring(3) + refund.refundId;
            refund.ordersn = bill.ordersn;
            refund.price = price.setScale(2).toPlainString();
            refund.createDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            refunds.add(refund);
            Map<String, Object> reply = top("refundId", refund.refundId);
            reply.put("refundSN", refund.refundSN);
            reply.put("createDate", refund.createDate);
            return reply;
        });
        server.on(ECODE, "/api/refund_detail_get.do", call -> {
            Platform.User user = call.user();
            String codeId = call.need("codeId", "请选择电子码");
            for (Refund refund : refunds) {
                Bill bill = bill(refund.ordersn);
                if (refund.codeIds.contains(codeId) && bill.userId.equals(user.id)) {
                    Map<String, Object> reply = top("refundId", refund.refundId);
                    reply.put("refundSN", refund.refundSN);
                    reply.put("refundPrice", refund.price);
                    for (Map<String, Object> code : bill.codes) {
                        reply.put("code", codeId.equals(code.get("codeId")) ? code.get("code") : reply.get("code"));
                    }
                    reply.put("createDate", refund.createDate);
                    reply.put("activityName", bill.name);
                    reply.put("coverImgUrl", bill.imgurl);
                    // The platform's staff handle a refund: it stays in progress (1) here
                    reply.put("refundStatus", 1);
                    return reply;
                }
            }
            throw YbtServer.refuse("没有该电子码的退款");
        });
        server.on(API, "/app/order/order/cancel.do", call -> {
            Bill bill = mine(call);
            if (bill.status != 1) {
                throw YbtServer.refuse("该订单不能取消");
            }
            bill.status = 6;
            return YbtServer.ok(null);
        });
        server.on(API, "/app/order/pay/validate.do", call -> {
            Bill bill = mine(call);
            if (bill.status != 1) {
                throw YbtServer.refuse("订单" + STATUS_NAMES[bill.status] + ", 无需支付");
            }
            String payType = call.need("payType", "请选择支付方式");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                throw YbtServer.refuse("请选择支付方式");
            }
            bill.payType = Integer.parseInt(payType);
            // The payment request the app hands to the payment app: the order, its subject and amount
            Map<String, Object> validate = new LinkedHashMap<>();
            validate.put("payType", bill.payType);
            if (bill.payType == 1) {
                // The Alipay SDK expects a signed order string that also carries the app id,
                // method, charset, timestamp and sign fields. This stub sends only the order
                // number, subject and amount, unsigned, so a real Alipay app would not accept it
                // as a payment request.
                validate.put("aliPay", "out_trade_no=" + bill.ordersn + "&subject=" + bill.name + "&total_amount=" + bill.sumPrice);
            } else {
                Map<String, Object> wx = new LinkedHashMap<>();
                // A WeChat Pay app request also carries a package field ("Sign=WXPay"), and its
                // sign is computed over all the request fields with the merchant key. In this stub
                // the appid and partnerid are fixed values, package is left out, and the sign is
                // only the MD5 of the order number and price.
                wx.put("appid", "wx-app");
                wx.put("partnerid", "ybt");
                wx.put("prepayid", "prepay-" + bill.ordersn);
                wx.put("noncestr", Long.toHexString(bill.orderDate));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", Platform.md5(bill.ordersn + bill.sumPrice));
                validate.put("wxPay", wx);
            }
            return YbtServer.ok(validate);
        });
    }

    /** The envelope with its content at the top, as the e-code beans read it. */
    private static Map<String, Object> top(String key, Object value) {
        Map<String, Object> reply = YbtServer.ok(null);
        reply.remove("data");
        reply.put(key, value);
        return reply;
    }

    /** The order the app names (ordersn), if it is the signed-in user's. */
    Bill mine(YbtServer.Call call) {
        Platform.User user = call.user();
        Bill bill = bill(call.need("ordersn", "请选择订单"));
        if (!bill.userId.equals(user.id)) {
            throw YbtServer.refuse("订单不存在");
        }
        return bill;
    }

    Bill bill(String ordersn) {
        for (Bill bill : bills) {
            if (bill.ordersn.equals(ordersn)) {
                return bill;
            }
        }
        throw YbtServer.refuse("订单不存在");
    }

    /** An order as the app's lists read it (QzOrder). */
    static Map<String, Object> row(Bill bill) {
        Map<String, Object> row = new LinkedHashMap<>(bill.extra);
        row.put("ordersn", bill.ordersn);
        row.put("orderSN", bill.ordersn);
        row.put("orderId", bill.ordersn);
        row.put("dataType", bill.dataType);
        row.put("name", bill.name);
        row.put("activityName", bill.name);
        row.put("skuName", bill.skuName);
        row.put("imgurl", bill.imgurl);
        row.put("coverImgUrl", bill.imgurl);
        row.put("sumPrice", bill.sumPrice);
        row.put("buyAmount", String.valueOf(bill.buyAmount));
        row.put("orderDate", bill.orderDate);
        row.put("endDate", bill.endDate);
        row.put("orderStatus", String.valueOf(bill.status));
        row.put("orderStatusName", STATUS_NAMES[bill.status]);
        row.put("isTop", "0");
        return row;
    }
}
