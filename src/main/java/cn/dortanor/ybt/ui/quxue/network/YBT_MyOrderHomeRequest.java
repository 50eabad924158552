/*
 * Requests the account overview from ORDER_HOME_LIST without any parameters. The constructor makes
 * the request its own result factory, so a successful body is parsed by YBT_MyOrderHomeResult and
 * a failure is wrapped in an HttpFailResult with its headers and error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**我的总览*/
public class YBT_MyOrderHomeRequest extends HttpRequest implements ResultFactory {

  /**
   * Only the request code is needed; nothing has to be set before sending.
   */
  public YBT_MyOrderHomeRequest(int id) {
        super(id, null, "utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_HOME_LIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // The response headers are not passed to the overview result.
        return new YBT_MyOrderHomeResult(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }
    /**
     * No headers of its own are added; the request carries only the base class's headers.
     */
    @Override
    public void addHeaders() {

        super.addHeaders();
    }

    /**
     * No parameters are added, so the request contains only what the base class supplies.
     */
    @Override
    public void addParams() {

    }



}
