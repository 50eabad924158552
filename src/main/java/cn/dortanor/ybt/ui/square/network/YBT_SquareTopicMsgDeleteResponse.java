/*
 * Parses the delete-message reply with Gson into the nested struct, which extends BaseEntity, and
 * then adds the request's position and msgId to it.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgDeleteResponse extends HttpResult {
    public YBT_SquareTopicMsgDelete_struct datas;

    /**
     * position and msgId come from the request, not from the response body.
     */
    public YBT_SquareTopicMsgDeleteResponse(int state, Object tag, int statusCode, String response,int position,String msgId) {
        super(state,tag,statusCode,response);
        try{
            datas=new Gson().fromJson(response, YBT_SquareTopicMsgDelete_struct.class);
            // A null or empty body makes Gson return null, so this assignment throws. The catch
            // then supplies a struct with resultCode -1 whose position is 0 and whose msgId is
            // null.
            datas.position=position;
            datas.msgId=msgId;
        }catch(Exception e){
            datas=new YBT_SquareTopicMsgDelete_struct();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }

    /**
     * 保存被删除消息的position位置
     */
    public class YBT_SquareTopicMsgDelete_struct extends BaseEntity {
        public int position;
        /** msgId sent with the delete request. */
        public String msgId;
    }
}
