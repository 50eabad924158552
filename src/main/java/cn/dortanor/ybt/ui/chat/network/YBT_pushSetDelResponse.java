/*
 * Parses the reply into a static nested struct with an int resultCode, a message and a _rc string.
 * A Gson exception is replaced by resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_pushSetDelResponse extends HttpResult {
    public YBT_pushSetDelResponse_struct datas;

    public YBT_pushSetDelResponse(int requestId, Object tag,
                              int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(body, YBT_pushSetDelResponse_struct.class);
        }
        catch(Exception ex){
            this.datas = new YBT_pushSetDelResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    /**
     * A static nested type, so it can be built without an enclosing response. In the fallback
     * path, _rc stays null.
     */
    public static class YBT_pushSetDelResponse_struct{
        public int resultCode; //接口返回代码
        public String resultMsg; //返回消息：失败原因
        public String _rc;
    }



}
