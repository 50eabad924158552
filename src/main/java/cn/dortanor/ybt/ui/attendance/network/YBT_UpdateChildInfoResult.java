/*
 * Parses the update-child-info response into a private MessageResultClass whose resultCode is a
 * String, not an int. The parse-failure fallback therefore sets it to the text "-1" along with a
 * fixed message. The parsed object is stored in messageresult rather than in a datas field as in
 * the other results.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateChildInfoResult extends HttpResult {

    public MessageResultClass messageresult;

    public YBT_UpdateChildInfoResult(int requestCode, Object obj, int statusCode,
                            String responseString) {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            messageresult  = new Gson().fromJson(responseString, MessageResultClass.class);
        } catch (Exception e) {
            messageresult = new MessageResultClass();
            messageresult.resultCode = "-1";
            messageresult.resultMsg  = "JSON解析失败";
        }

    }

    private class MessageResultClass
    {
        public  String     resultCode;
        public  String     resultMsg;

        public MessageResultClass() {}
    }

}
