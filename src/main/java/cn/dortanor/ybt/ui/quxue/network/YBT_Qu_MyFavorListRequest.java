/*
 * Builds the request for the favourites list, paged by page, pageSize, direction and
 * refActivityId, which callers set through the setters before sending. The constructor registers
 * the request as its own ResultFactory. Success replies become YBT_Qu_MyFavorListResult objects,
 * and failures become HttpFailResult objects that keep the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult;

import okhttp3.Headers;

public class YBT_Qu_MyFavorListRequest extends HttpRequest implements ResultFactory {
    String page;
    String direction;
    String refActivityId;

    public void setRefActivityId(String refActivityId) {
        this.refActivityId = refActivityId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    String pageSize;

    /**
     * Registering resultMacker here routes the reply through createSuccessResult and
     * createFailResult below.
     */
    public YBT_Qu_MyFavorListRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
        this.page=page;
        this.direction=direction;
        this.refActivityId = refActivityId;
        this.pageSize = pageSize;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_FAVOURLIST_GET);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client,
                                              int rcode, Headers headers, String content) {
        return new YBT_Qu_MyFavorListResult(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client,
                                           int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(requestCode, client, rcode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    @Override
    public void addParams() {
        // All four paging values are put whatever they hold, null included. Unlike the
        // activity-list request, there are no optional filters.
        params.put("refActivityId",refActivityId);
        params.put("direction",direction);
        params.put("page", page);
        params.put("pageSize",pageSize);
    }

    /**
     * Only delegates, so this request sends exactly the headers the HttpRequest base adds.
     */
    @Override
    public void addHeaders() {
        super.addHeaders();
    }

}
