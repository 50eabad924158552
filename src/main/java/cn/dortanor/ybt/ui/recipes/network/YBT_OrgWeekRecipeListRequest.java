/*
 * Describes the HTTP call for one organization's weekly recipe list. geturlByMethod sets the
 * RECIPE_ORG_WEEK_LIST url, and addParams adds orgId, recipeId and startdate. The request
 * registers itself as its own ResultFactory. Success becomes a YBT_OrgWeekRecipeListResponse, and
 * failure becomes an HttpFailResult that carries the headers and error.
 */
package cn.dortanor.ybt.ui.recipes.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 食谱列表接口
 */
public class YBT_OrgWeekRecipeListRequest extends HttpRequest implements ResultFactory {
    private String orgId;
    private String recipeId;
    private String startdate;

    /**
     * @param method
     * @param orgId
     * @param startdate 周起始时间
     */
    public YBT_OrgWeekRecipeListRequest(int method, String orgId, String recipeId, String startdate) {
        super(method, null, "utf-8");

        // The instance registers as resultMacker, so its create methods are the ones that build
        // results for this request.
        resultMacker = this;
        this.orgId = orgId;
        this.recipeId = recipeId;
        this.startdate = startdate;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.RECIPE_ORG_WEEK_LIST);
    }

    @Override
    public void addParams() {
        // The three values are added under these exact keys as they were passed to the
        // constructor.
        params.add("orgId", orgId);
        params.add("recipeId", recipeId);
        params.add("startdate", startdate);
    }

    @Override
    public HttpResultBase createSuccessResult(int responseCode, Object response, int method, Headers headerMap, String responseString) {
        // Headers are not passed on for success; only the failure result keeps them.
        return new YBT_OrgWeekRecipeListResponse(responseCode, response, method, responseString);
    }

    @Override
    public HttpResultBase createFailResult(int responseCode, Object response, int method, Headers headerMap, Throwable errorObject, String responseString) {
        // The failure result stores the headers and the thrown error so callers can inspect both.
        HttpFailResult result = new HttpFailResult(responseCode, response, method, responseString);
        result.headers = headerMap;
        result.error = errorObject;
        return result;
    }
}
