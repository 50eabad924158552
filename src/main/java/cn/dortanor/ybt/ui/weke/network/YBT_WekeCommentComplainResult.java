/*
 * Parses a complaint reply into a holder of resultCode, resultMsg and _rc. When Gson throws, it
 * prints the stack trace and substitutes resultCode -1 with a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_WekeCommentComplainResult extends HttpResult {

    public YBT_WekeComplainData datas;

    public YBT_WekeCommentComplainResult(int requestCode, Object tag, int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WekeComplainData.class);

        } catch (Exception e) {
            e.printStackTrace();
            datas = new YBT_WekeComplainData();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";

        }
    }

    /**
     * Static and independent of BaseEntity, so the fallback fills in its own status fields.
     */
    public static class YBT_WekeComplainData {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
