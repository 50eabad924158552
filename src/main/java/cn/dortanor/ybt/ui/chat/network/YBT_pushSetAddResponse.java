/*
 * Parses the reply into a static nested struct with an int resultCode and a message. If Gson
 * throws, it falls back to resultCode -1 with a fixed message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_pushSetAddResponse extends HttpResult {
    public YBT_pushSetAddResponse_struct datas;

    public YBT_pushSetAddResponse(int requestId, Object tag,
                              int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(body, YBT_pushSetAddResponse_struct.class);
        }
        catch(Exception ex){
            this.datas = new YBT_pushSetAddResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    /**
     * Being static, the struct can be created without an enclosing response instance, unlike the
     * inner result classes in the other files.
     */
    public static class YBT_pushSetAddResponse_struct{
        public int resultCode; //接口返回代码
        public String resultMsg; //返回消息：失败原因
    }



}
