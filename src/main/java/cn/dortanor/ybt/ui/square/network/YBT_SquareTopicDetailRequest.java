/*
 * Requests the details of one topic, identified by topicId, with an optional flag sent as flash,
 * and converts the reply. The constructor fixes topicId. setAdFlag must run before addParams if
 * the flag is to carry a value. Success becomes a YBT_SquareTopicDetailResponse, and failure
 * becomes an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicDetailRequest extends HttpRequest implements ResultFactory {
    private String topicId;
    private String adFlag;
    public YBT_SquareTopicDetailRequest(int method,String topicId) {
        super(method, null, "utf-8");
        resultMacker=this;
        this.topicId=topicId;
    }
    public void setAdFlag(String adFlag){
        this.adFlag=adFlag;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPIC_DETAIL);
    }

    @Override
    public void addParams() {
        params.add("topicId",topicId);
        // adFlag goes out under the key flash and is still null here unless setAdFlag was called
        // first.
        params.add("flash",adFlag);
    }

    @Override
    public HttpResultBase createSuccessResult(int state, Object tag, int statusCode, Headers headers, String response) {
        return new YBT_SquareTopicDetailResponse(state,tag,statusCode,response);
    }

    @Override
    public HttpResultBase createFailResult(int state, Object tag, int statusCode, Headers headers, Throwable error, String errorMsg) {
        HttpFailResult result = new HttpFailResult(state, tag, statusCode,errorMsg);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
