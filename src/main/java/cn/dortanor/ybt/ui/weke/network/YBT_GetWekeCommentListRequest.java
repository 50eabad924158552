/*
 * Builds a paged request for a comment list. The caller sets specialId, pageNum and pageSize, and
 * addParams copies them into the request parameters. The request is its own result factory: a
 * success body becomes a YBT_GetWekeCommentListResult, and a failure becomes an HttpFailResult
 * carrying the headers and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWekeCommentListRequest extends HttpRequest implements
        ResultFactory {

    private String specialId;
    private int pageNum;
    private int pageSize;

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public YBT_GetWekeCommentListRequest(int requestCode) {
        super(requestCode, Constansss.WEKE_COMMENT_LIST, "utf-8");
        // Pointing resultMacker at this object sends the success and failure outcomes to the two
        // create methods below.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COMMENT_LIST);
    }

    @Override
    public void addParams() {
        // The fields are read only when this runs, so the setters must be called first; otherwise
        // the ints go out as 0 and specialId as null.
        params.add("specialId", specialId);
        params.add("pageNum", pageNum);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        return new YBT_GetWekeCommentListResult(requestCode, tag, statusCode,
                result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag,
            int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag,
                statusCode, result);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }

}
