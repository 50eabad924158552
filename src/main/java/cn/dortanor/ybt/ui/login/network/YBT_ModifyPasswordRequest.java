/*
 * Builds the change-password request for Constansss.API_MODIPWD. Its only parameter is the MD5
 * digest of the new password, and it names no account. The request is its own ResultFactory:
 * success yields a YBT_ModifyPasswordResponse, and failure yields an HttpFailResult with headers
 * and error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;

import okhttp3.Headers;

public class YBT_ModifyPasswordRequest extends HttpRequest implements ResultFactory{


    private String pwd;
    public YBT_ModifyPasswordRequest(int flag,String pwd) {
        super(flag, null, "utf-8");
        this.resultMacker = this;
        this.pwd = pwd;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MODIPWD);
    }

    @Override
    public void addParams() {

        // The digest is computed when parameters are added, not in the constructor, so the stored
        // pwd field holds the plain value until then.
        params.add("md5pwd",Md5.getMD5(pwd));
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
                                              Headers headers,
                                              String json) {
        return new YBT_ModifyPasswordResponse(requestId, tag, statusCode, json);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,Headers headers,Throwable error,String json) {
        HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
