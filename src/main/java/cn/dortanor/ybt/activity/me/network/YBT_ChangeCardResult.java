/*
 * Parses a card-change reply with Gson during construction, leaving resultCode, rc and resultMsg
 * in datas.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_ChangeCardResult extends HttpResult {
    public YBT_MyStuListDatas datas;

    public YBT_ChangeCardResult(int callId, Object tag, int statusCode, String content) {
        super(callId, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            this.datas = gson.fromJson(content, YBT_MyStuListDatas.class);
        } catch (Exception e) {
            // Malformed JSON falls back to resultCode -1 and a fixed message. A null or empty body
            // makes Gson return null instead of throwing, so datas may be null.
            datas = new YBT_MyStuListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_MyStuListDatas implements Serializable{

        public int resultCode;
        public String rc;
        public String resultMsg;
    }
}
