/*
 * Parses the splash-list reply into its own struct, which declares resultCode, resultMsg and a
 * list of SplashAd instead of extending BaseEntity. If Gson throws, the struct is rebuilt with
 * resultCode -1 and an empty list.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.login.bean.SplashAd;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetSplashListResult extends HttpResult {

    public YBT_GetSplashList_struct datas;

    public YBT_GetSplashListResult(int requestId, Object tag, int httpCode, String content) {
        super(requestId, tag, httpCode, content);
        try {
            Gson g = new Gson();
            datas = g.fromJson(content, YBT_GetSplashList_struct.class);
        } catch (Exception e) {
            datas = new YBT_GetSplashList_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";

        }
    }

    /**
     * The struct is Serializable and starts with an empty list, so a fallback result still has a
     * list with no entries.
     */
    public static class YBT_GetSplashList_struct implements Serializable {

        public int resultCode;
        public String resultMsg;
        public List<SplashAd> data = new ArrayList<SplashAd>();
    }
}
