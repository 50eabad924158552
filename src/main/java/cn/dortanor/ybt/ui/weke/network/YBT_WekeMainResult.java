/*
 * Parses the home page response with Gson into a holder whose data is a single WekeMain object. If
 * parsing throws, it falls back to a holder with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WekeMain;

import com.google.gson.Gson;

public class YBT_WekeMainResult extends HttpResultBase {

    public YBT_WekeMainDatas datas;

    public YBT_WekeMainResult(int requestCode, Object tag, int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WekeMainDatas.class);
        } catch (Exception e) {
            datas = new YBT_WekeMainDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WekeMainDatas extends BaseEntity {
        /**
         * Has no initial value, so getData returns null on the fallback holder.
         */
        private WekeMain data;

        public WekeMain getData() {
            return data;
        }
    }
}
