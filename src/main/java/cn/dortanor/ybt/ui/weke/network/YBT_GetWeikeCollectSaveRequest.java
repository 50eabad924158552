/*
 * Describes a request that changes a course's favorite state by sending operType and courseId. The
 * constructor stores both values and makes the request its own result factory, and geturlByMethod
 * sets the save endpoint. Successful replies parse into YBT_GetWeikeCollectSaveResult; failures
 * become an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWeikeCollectSaveRequest extends HttpRequest implements ResultFactory {
    /**
     * The operation code is sent as text; the favorites screen passes "0" on its delete path.
     */
    public String operType;
    public String courseId;

    public YBT_GetWeikeCollectSaveRequest(int callid, String operType, String courseId) {
        super(callid, Constansss.WEKE_COLLECT_LIST, "utf-8");
        this.operType = operType;
        this.courseId = courseId;
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COLLECT_SAVE);
    }

    @Override
    public void addParams() {
        params.add("operType", operType);
        params.add("courseId", courseId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object requestObj, int statusCode, Headers headers,
                                              String bodys) {
        return new YBT_GetWeikeCollectSaveResult(callid, requestObj, statusCode, bodys);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object requestObj, int statusCode, Headers headers,
                                           Throwable error, String bodys) {
        HttpFailResult result = new HttpFailResult(callid, requestObj, statusCode, bodys);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
