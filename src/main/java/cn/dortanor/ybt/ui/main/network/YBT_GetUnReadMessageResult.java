package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;

import com.google.gson.Gson;

/**
 * 未读消息的返回, 解析到 messageresult; 解析失败时 resultCode 为 "-1"
 */
public class YBT_GetUnReadMessageResult extends HttpResultBase {

    public GetUnReadMessageBean messageresult;

    public YBT_GetUnReadMessageResult(int callid, Object tag, int resultCode, String json) {
        super(callid, tag, resultCode, json);
        try {
            messageresult = new Gson().fromJson(json, GetUnReadMessageBean.class);
        } catch (Exception e) {
            messageresult = null;
        }
        if (messageresult == null) {
            messageresult = new GetUnReadMessageBean();
            messageresult.resultCode = "-1";
            messageresult.resultMsg = "JSON解析失败";
        }
    }
}
