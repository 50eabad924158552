/*
 * Parses the message list reply into YBT_SquareTopicMsgListResponse_struct with Gson. Any
 * exception thrown while parsing leaves datas as a new struct with resultCode -1 and a fixed
 * parse-failure text. A null or empty body instead leaves datas null.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicMsgListResponse_struct;

import com.google.gson.Gson;

/**
 * 校园广场->获取信息列表
 */
public class YBT_SquareTopicMsgListResponse extends HttpResult {
    public YBT_SquareTopicMsgListResponse_struct datas;

    public YBT_SquareTopicMsgListResponse(int state, Object tag, int statusCode, String response) {
        super(state,tag,statusCode,response);
        try{
            datas=new Gson().fromJson(response, YBT_SquareTopicMsgListResponse_struct.class);
        }catch(Exception e){
            datas=new YBT_SquareTopicMsgListResponse_struct();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
