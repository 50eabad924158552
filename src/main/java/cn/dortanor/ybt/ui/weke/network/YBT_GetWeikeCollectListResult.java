/*
 * Parses a favorites-list reply body with Gson into datas, whose data list holds the favorited
 * specials and whose result code and message come from BaseEntity. Any exception during parsing is
 * caught. datas is then replaced by an empty instance with resultCode -1 and a fixed parse-failure
 * message, so the failure shows up as a code instead of being thrown.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetWeikeCollectListResult extends HttpResultBase {
    public YBT_WeikeCollectDatas datas;

    public YBT_GetWeikeCollectListResult(int callid, Object requestObj, int statusCode, String bodys) {
        super(callid, requestObj, statusCode, bodys);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(bodys, YBT_WeikeCollectDatas.class);
        } catch (Exception e) {
            datas = new YBT_WeikeCollectDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WeikeCollectDatas extends BaseEntity {
        private List<WeKeSpecial> data = new ArrayList<>();

        public List<WeKeSpecial> getData() {
            return data;
        }
    }
}
