/*
 * Builds the result objects for YBT_UploadClientIdRequest. A successful reply becomes a
 * YBT_UploadClientIdResult, and a failure becomes an HttpFailResult that also keeps the response
 * headers and the throwable.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UploadClientIdResultFactory implements ResultFactory {

    @Override
    public HttpResultBase createSuccessResult(int code, Object data, int xtag, Headers header, String json) {
        // header is not passed on in the success case; only code, data, tag and body reach the
        // result.
        return new YBT_UploadClientIdResult(code, data, xtag, json);
    }

    @Override
    public HttpResultBase createFailResult(int code, Object data, int xtag, Headers header, Throwable throwable, String json) {
        HttpFailResult failResult = new HttpFailResult(code,  data,  xtag,  json);
        failResult.headers = header;
        failResult.error = throwable;
        // The returned object carries code, data, tag, raw body, headers and error together.
        return failResult;
    }
}
