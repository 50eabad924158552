/*
 * Parses a dismiss-group response with Gson into RESULT, which holds only a code and a message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_DismissQunResult extends HttpResult {
    public RESULT datas;
    public YBT_DismissQunResult(int requestId, Object tag, int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(body, RESULT.class);
        } catch (Exception e) {
            datas = new RESULT();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class RESULT{
        public int resultCode;
        public String resultMsg;
    }
}
