/*
 * Parses the like reply into its own nested resultCode/resultMsg holder, falling back to
 * resultCode -1 and a parse-failure message when Gson throws.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_TopicMsgZanAddResponse extends HttpResult {
    public YBT_ClasszoneComplainData datas;

    public YBT_TopicMsgZanAddResponse(int callid, Object tag, int arg2, String arg3) {
        super(callid, tag, arg2, arg3);
        try {
            datas = new Gson().fromJson(arg3, YBT_ClasszoneComplainData.class);
        } catch (Exception e) {
            e.printStackTrace();
            datas = new YBT_ClasszoneComplainData();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Same shape as the complaint response's holder, but a separate nested type, so the two cannot
     * be assigned to each other.
     */
    public static class YBT_ClasszoneComplainData {
        public int resultCode;
        public String resultMsg;
    }
}
