/*
 * Parses a coupon-list reply with Gson into datas, whose data object holds two lists: coupons and
 * userCoupons. A parse exception leaves datas with resultCode -1 and a fixed message instead of
 * being thrown. Here data is an object rather than an array, and it has no initial value, so
 * getData returns null when the reply omits it.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.Coupon;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetWeikeCouponListResult extends HttpResultBase {
    public YBT_WeikeCouponDatas datas;

    public YBT_GetWeikeCouponListResult(int callid, Object requestObj, int statusCode, String bodys) {
        super(callid, requestObj, statusCode, bodys);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(bodys, YBT_WeikeCouponDatas.class);
        } catch (Exception e) {
            datas = new YBT_WeikeCouponDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WeikeCouponDatas extends BaseEntity {
        private WeikeCouponData data;

        public WeikeCouponData getData() {
            return data;
        }
    }

    public class WeikeCouponData {
        private List<Coupon> coupons = new ArrayList<>();
        private List<Coupon> userCoupons = new ArrayList<>();

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public List<Coupon> getUserCoupons() {
            return userCoupons;
        }
    }
}
