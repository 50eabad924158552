// Part of the server replacement (see YbtServer) for the orders (cn.dortanor.module.order): the orders the
// other modules create (a lesson bought in weke, an activity in quwan), each user's list and detail, the
// check before paying that hands the app its payment request, and the payment provider's notice that an
// order is paid (paid; no payment service answers here, so an order stays unpaid until that notice).
// Order status: 1 waiting for payment, 2 paid, 3 paid with e-codes to use, 4 used, 5 refunded, 6 cancelled.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Order implements YbtServer.Module {

    static final String API = "order.example";

    static final String[] STATUS_NAMES = {"", "待支付", "已支付", "待消费", "已消费", "已退款", "已取消"};

    /** The Order module of each running server, so that the modules that sell can create orders. */
    private static final Map<Platform, Order> RUNNING = new WeakHashMap<>();

    /** An order: what was bought (dataType 1 a lesson, 3 an activity), by whom, for how much. */
    public static class Bill {
        public String ordersn, userId, dataId, courseId, skuItemId, name, skuName, imgurl, couponId;
        public int dataType, buyAmount = 1, status = 1, payType;
        public String sumPrice, discountPrice;
        public long orderDate, payTime, endDate;
        /** extra fields of the selling module (activity id, date chosen, person and phone) */
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    final List<Bill> bills = new ArrayList<>();
    private int nextOrder = 1;
    private Platform data;

    /** The Order module of the server that holds this data. */
    public static synchronized Order of(Platform data) {
        return RUNNING.get(data);
    }

    /** Creates an order waiting for payment (or paid at once when it costs nothing). */
    Bill create(Platform.User user, int dataType, String dataId, String name, String imgurl, String skuItemId, String sumPrice) {
        Bill bill = new Bill();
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
        synchronized (Order.class) {
            RUNNING.put(server.data, this);
        }
        data = server.data;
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
            detail.put("allowRefund", bill.status == 3 ? 1 : 0);
            return YbtServer.ok(detail);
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
                validate.put("aliPay", "out_trade_no=" + bill.ordersn + "&subject=" + bill.name + "&total_amount=" + bill.sumPrice);
            } else {
                Map<String, Object> wx = new LinkedHashMap<>();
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
