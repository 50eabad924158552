/*
 * Asks the server for version information, sending the installed app's version code and version
 * name. The request acts as its own result factory. A success becomes a GetVersionResult, and a
 * failure becomes an HttpFailResult that carries the headers and error.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SysUtils;

import okhttp3.Headers;

public class GetVersionRequest  extends HttpRequest implements ResultFactory {

    public GetVersionRequest(int callid) {
        super(callid,"API_VERSION","utf-8");
        // resultMacker is given this object, so the two factory methods below are the ones that
        // build this request's results.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_GETVERSION);
    }

    @Override
    public void addParams() {
        // Concatenation turns the integer version code into text, for example 37 becomes "37".
        params.add("versionCode",SysUtils.getVersion(YBTAppliction.getInstance())+"");
        params.add("version",SysUtils.getVersionName(YBTAppliction.getInstance()));
        // The base class's parameters are added after the two version fields.
        super.addParams();
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new GetVersionResult(callid,tag,statusCode,content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        // The headers and error are copied onto the failure result so callers can inspect them.
        HttpFailResult result=new HttpFailResult(callid,tag,statusCode,content);
        result.headers=headers;
        result.error=error;
        return result;
    }
}
