/*
 * Parses a remove-member response with Gson into DelResultStruct, which holds a code, a message, a
 * version and a member count.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_DelQunMemberResult extends HttpResult {

    public DelResultStruct datas;
    public YBT_DelQunMemberResult(int requestId, Object tag, int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(body, DelResultStruct.class);
        } catch (Exception e) {
            datas = new DelResultStruct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * The fields mirror the add-member Result except for _rc, which this type does not map.
     */
    public class DelResultStruct{
        public int resultCode;
        public String resultMsg;
        public int version;
        public String memberCount;
    }
}
