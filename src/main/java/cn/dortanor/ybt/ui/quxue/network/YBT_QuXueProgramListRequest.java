/*
 * Builds the paged activity-list query. Callers set the paging cursor and the optional category
 * and area filters through the setters. The HttpRequest base then uses geturlByMethod for the
 * endpoint and addParams for the query fields. The constructor registers the request as its own
 * ResultFactory, so a successful reply becomes a YBT_QuXueProgramListResponse and a failed one
 * becomes an HttpFailResult carrying the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuXueProgramListRequest extends HttpRequest implements ResultFactory {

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

    private String refActivityId;
    private String direction;
    private String page;
    private String pageSize;
    private String categoryId;
    private String areaCode;
    private String areaName;
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * requestCode passes through with no tag and UTF-8 encoding. Setting resultMacker to this
     * makes the two create*Result methods below the factory for this request's replies.
     */
    public YBT_QuXueProgramListRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client,
                                              int rcode, Headers headers, String content) {
        return new YBT_QuXueProgramListResponse(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client,
                                           int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult failResult = new HttpFailResult(requestCode, client, rcode, content);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }

    @Override
    public void addParams() {
        // The four paging fields are added whatever they hold, null included. The three filters
        // that follow are added only when they carry a real choice.
        params.add("refActivityId",refActivityId);
        params.add("direction",direction);
        params.add("page", page);
        params.add("pageSize",pageSize);
        // A null or empty categoryId leaves the category filter out entirely.
        if(!TextUtils.isEmpty(categoryId)){
            params.add("categoryId", categoryId);
        }
        // "0" stands for no area filter
        if(!TextUtils.isEmpty(areaCode) && !"0".equals(areaCode)){
            params.add("areaCode", areaCode);
        }
        // An empty name or the literal 全部地区 label means no area filter, so the name is left out;
        // any other name is sent as given.
        if(!TextUtils.isEmpty(areaName) && !"全部地区".equals(areaName) ){
            params.add("areaName", areaName);
        }
    }


}
