/*
 * Describes the request that changes which card is bound to a student. It sends stu_id and
 * card_num to API_CHANGCARDBINDING and acts as its own result factory, so a reply becomes a
 * YBT_ChangeCardResult on success or an HttpFailResult on failure.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ChangeCardRequest extends HttpRequest implements ResultFactory {
    public String stu_id;
    public String card_num;

    public YBT_ChangeCardRequest(int callid,String stu_id,String card_num) {
        super(callid, Constansss.API_CHANGCARDBINDING, "utf-8");
        // Setting resultMacker to this object sends both success and failure replies through the
        // two create methods below.
        this.resultMacker = this;
        this.stu_id = stu_id;
        this.card_num = card_num;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_CHANGCARDBINDING);
    }

    @Override
    public void addParams() {
        params.add("stu_id",stu_id);
        params.add("card_num",card_num);

    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_ChangeCardResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        // The HttpFailResult constructor used here takes neither the headers nor the error, so
        // both are copied onto the result after it is built.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
