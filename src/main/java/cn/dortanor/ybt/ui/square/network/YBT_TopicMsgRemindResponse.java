/*
 * Parses the reminder reply into TopicRemindResult with Gson. If parsing throws, datas becomes a
 * fresh TopicRemindResult marked with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.TopicRemindResult;

import com.google.gson.Gson;

public class YBT_TopicMsgRemindResponse extends HttpResult {

    public TopicRemindResult datas;

    public YBT_TopicMsgRemindResponse(int callid, Object tag, int arg2, String arg3) {
        super(callid, tag, arg2, arg3);
        try {
            datas = new Gson().fromJson(arg3, TopicRemindResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            datas = new TopicRemindResult();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
