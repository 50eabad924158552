/*
 * Parses the reply into a struct whose data holds PushSetGetBean entries under pushSetList,
 * alongside an int resultCode and a message. A Gson exception yields resultCode -1, a fixed
 * message and no data.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.chat.bean.PushSetGetBean;

import com.google.gson.Gson;

import java.util.List;

public class YBT_pushSetGetResponse extends HttpResult {
    public YBT_pushSetGetResponse_struct datas;

    public YBT_pushSetGetResponse(int requestId, Object tag,
                                  int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(body, YBT_pushSetGetResponse_struct.class);
        }
        catch(Exception ex){
            // The fallback leaves data null. A reply lacking data or pushSetList leaves those null
            // too, so check resultCode and nulls before reading pushSetList.
            this.datas = new YBT_pushSetGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public static class YBT_pushSetGetResponse_struct{
        public int resultCode; //接口返回代码
        public String resultMsg; //返回消息：失败原因
        public YBT_pushSetGetResponse_struct_data data;
    }

    public static class YBT_pushSetGetResponse_struct_data{
        public List<PushSetGetBean> pushSetList;
    }
}
