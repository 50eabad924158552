/*
 * Parses the topic detail reply into a TopicResult with Gson. On any parse exception, datas is
 * instead a new TopicResult marked with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.TopicResult;

import com.google.gson.Gson;

public class YBT_SquareTopicDetailResponse extends HttpResult {
    public TopicResult datas;
    public YBT_SquareTopicDetailResponse(int state, Object tag, int statusCode, String response) {
        super(state,tag,statusCode,response);
        try{
            datas=new Gson().fromJson(response, TopicResult.class);
        }catch(Exception e){
            datas=new TopicResult();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
