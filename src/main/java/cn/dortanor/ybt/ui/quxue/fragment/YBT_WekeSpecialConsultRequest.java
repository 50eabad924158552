/*
 * Describes one HTTP request for a paged consult list of a special. The setters fill the page
 * number, page size and special id, which addParams reads, so they must be called before the
 * request is built. The URL comes from Constansss.WEIKE_CONSULT_LIST, and the instance acts as its
 * own ResultFactory.
 */
package cn.dortanor.ybt.ui.quxue.fragment;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WeikeSpecialConsultListResponse;

import okhttp3.Headers;

public class YBT_WekeSpecialConsultRequest extends HttpRequest implements ResultFactory {

    private String pageNum;
    private String pageSize;
    private String specialId;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public YBT_WekeSpecialConsultRequest(int callid) {
        super(callid, null, "utf-8");
        // Registers this object as the result factory, so replies are built by the two create
        // methods below.
        resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEIKE_CONSULT_LIST);
    }

    @Override
    public void addParams() {
        params.add("pageNum", pageNum);
        params.add("pageSize", pageSize);
        params.add("specialId", specialId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object body, int what, Headers headers, String arg) {

        // A successful reply becomes a YBT_WeikeSpecialConsultListResponse carrying the call id,
        // body, what and arg; the headers are not passed on.
        YBT_WeikeSpecialConsultListResponse response = new YBT_WeikeSpecialConsultListResponse(callid, body, what, arg);

        return response;
    }


    @Override
    public HttpResultBase createFailResult(int callid, Object body, int what, Headers headers, Throwable error, String arg) {
        // A failure keeps the response headers and the Throwable on the HttpFailResult, alongside
        // the call id and body.
        HttpFailResult errResult=new HttpFailResult(callid, body, what,arg);
        errResult.headers=headers;
        errResult.error=error;
        return errResult;
    }
}
