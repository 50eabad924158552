/*
 * Describes one join-class call and turns its outcome into a result object. The constructor stores
 * the organisation, school, student name, relation and optional student id, and makes the request
 * its own result factory. geturlByMethod picks the endpoint and addParams writes the form fields.
 * The two create methods wrap the reply: a success becomes a YBT_RegisterJoinClassResponse, and a
 * failure becomes an HttpFailResult that also keeps the response headers and the throwable.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_RegisterJoinClassRequest extends HttpRequest implements ResultFactory {
    private String orgid;// 组织机构ID
    private String unitid;// 学校ID
    private String stuname;// 学生名字
    private String kt;// 关系
    /**
     * Optional: when it is null, addParams leaves the stuid field out of the request.
     */
    private String stuid = null;// 学生id

    public YBT_RegisterJoinClassRequest(int xtag, String orgid, String unitid, String stuname, String kt,
            String stuid) {
        super(xtag, null, "utf-8");
        // Setting resultMacker to this makes createSuccessResult and createFailResult below build
        // the results for this request.
        this.resultMacker = this;
        this.orgid = orgid;
        this.unitid = unitid;
        this.stuname = stuname;
        this.kt = kt;
        this.stuid = stuid;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_REGISTER_ADDXXTUNIT);
    }

    @Override
    public void addParams() {
        params.add("orgid", orgid);
        params.add("unitid", unitid);
        params.add("stuname", stuname);
        params.add("kt", kt);
        // Only stuid is checked; the other four fields are added without a null check.
        if (stuid != null)
            params.add("stuid", stuid);
    }

    @Override
    public HttpResultBase createSuccessResult(int code, Object data, int xtag, Headers header,
            String json) {
        return new YBT_RegisterJoinClassResponse(code, data, xtag, json);
    }

    @Override
    public HttpResultBase createFailResult(int code, Object data, int xtag, Headers header,
            Throwable throwable, String json) {
        // The fail result keeps code, data, tag and raw body, plus headers and the error, so
        // callers can see why the call failed.
        HttpFailResult failResult = new HttpFailResult(code,  data,  xtag,  json);
        failResult.headers = header;
        failResult.error = throwable;

        return failResult;
    }
}
