/*
 * Parses the usable-coupon reply with Gson into a holder whose status fields come from BaseEntity
 * and whose data is a list of Coupon.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.Coupon;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetWeikeCouponUserListResult extends HttpResultBase {
    public YBT_WeikeCouponUserDatas datas;

    public YBT_GetWeikeCouponUserListResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // If parsing throws, the holder built here gets resultCode -1 and a parse-failure message,
        // and its data is the empty list from the field initializer.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_WeikeCouponUserDatas.class);
        }catch (Exception e){
            this.datas = new YBT_WeikeCouponUserDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WeikeCouponUserDatas extends BaseEntity {
        /**
         * Private and read through getData; Gson fills it by reflection from the "data" key.
         */
        private List<Coupon> data = new ArrayList<Coupon>();


        public List<Coupon> getData() {
            return data;
        }
    }
}
