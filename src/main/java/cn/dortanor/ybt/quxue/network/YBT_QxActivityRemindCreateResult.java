/*
 * Parses the remind-create reply body with Gson into a small data object holding the result code
 * and message, and substitutes a marked placeholder when parsing throws.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxActivityRemindCreateResult extends HttpResult {

    public YBT_QxActivityRemindCreateDatas datas;

    public YBT_QxActivityRemindCreateResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        // Any parse exception leaves datas as a placeholder with resultCode -1. A reply that
        // simply omits resultCode parses to the int default 0, so -1 marks a local parse failure.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxActivityRemindCreateDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxActivityRemindCreateDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public class YBT_QxActivityRemindCreateDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息

    }
}
