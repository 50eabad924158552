/*
 * Parses the reply to a posted comment into a small holder of resultCode, resultMsg and _rc. When
 * Gson throws, it substitutes resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

public class YBT_GetWekeCommentResult extends HttpResultBase {

    public YBT_GSWComment datas;

    public YBT_GetWekeCommentResult(int requestCode, Object tag,
            int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_GSWComment.class);
        } catch (Exception e) {
            datas = new YBT_GSWComment();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }

    /**
     * Declares its own status fields instead of extending BaseEntity, and the fallback branch sets
     * those fields directly.
     */
    public class YBT_GSWComment {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
