/*
 * Fetches one page of activities for an agency, optionally narrowed by a reference activity id,
 * and maps the reply to a YBT_AgencyProgramListResponse or an HttpFailResult with headers and
 * error. The constructor defaults the page size to "10", setPageSize may replace it, and addParams
 * sends only the values that are non-empty.
 */
package cn.dortanor.ybt.ui.quxue.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_AgencyProgramListRequest extends HttpRequest implements ResultFactory{

    private String refActivityId;
    private String agencyId;
    private String pageSize;

    /**
     * Overrides the default page size; passing null or an empty string drops the pageSize
     * parameter entirely.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public YBT_AgencyProgramListRequest(int type,
                                        String refActivityId,
                                        String agencyId
    ){
        super(type, null, "utf-8");
        resultMacker = this;
        this.refActivityId = refActivityId;
        this.agencyId = agencyId;
        // Default page size, kept unless setPageSize changes it before the parameters are built.
        this.pageSize = "10";
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_AGENCYACTIVITYLIST_GET);
    }

    @Override
    public void addParams() {
        // TextUtils.isEmpty treats null and "" alike, so each of the three values is either sent
        // or omitted. Example: refActivityId null, agencyId "5" and the default page size add only
        // pageSize=10 and then agencyId=5.
        if(!TextUtils.isEmpty(refActivityId)){
            params.add("refActivityId",refActivityId);
        }
        if(!TextUtils.isEmpty(pageSize)){
            params.add("pageSize",pageSize);
        }
        if(!TextUtils.isEmpty(agencyId)){
            params.add("agencyId",agencyId);
        }
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new YBT_AgencyProgramListResponse(type,tag,errorCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag,
                                           int errorCode, Headers reponseHeaders,
                                           Throwable error, String body) {
        HttpFailResult result = new HttpFailResult(type, tag, errorCode, body);
        result.headers = reponseHeaders;
        result.error = error;
        return result;
    }
}
