/*
 * Parses the reply into RESULT, which holds an int resultCode, a message and a version. When Gson
 * throws, it substitutes resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateQunResult extends HttpResult {
    public RESULT datas;

    public class RESULT {
        public int resultCode;
        public String resultMsg;
        public int version;
    }

    public YBT_UpdateQunResult(int requestId, Object tag, int statusCode,
                               String body) {
        super(requestId, tag, statusCode, body);

        try{
            Gson gson = new Gson();
            // A missing version key leaves version at 0, and a null body leaves datas null.
            datas = gson.fromJson(body, RESULT.class);
        }
        catch(Exception ex){
            datas = new RESULT();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
