/*
 * Parses the reply into ResultStruct, which holds an int resultCode, a message and a _rc string.
 * Any parse exception gives resultCode -1 instead.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateMemberGroupNickNameResult extends HttpResult {

    public ResultStruct datas;

    public YBT_UpdateMemberGroupNickNameResult(int requestId, Object tag,
                                               int statusCode, String body) {
        super(requestId, tag, statusCode, body);

        try {
            Gson gson = new Gson();
            datas = gson.fromJson(body, ResultStruct.class);
        } catch (Exception ex) {
            datas = new ResultStruct();
            // An absent resultCode key leaves 0, not -1. So -1 marks a body that could not be
            // parsed, unless the server itself sends -1.
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class ResultStruct {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
