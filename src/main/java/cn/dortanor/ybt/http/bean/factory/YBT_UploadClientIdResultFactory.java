/*
 * Turns responses for the client id upload into result objects. A success becomes a
 * YBT_UploadClientIdResult built from call id, tag, status and body, and the headers are not
 * passed on. A failure becomes an HttpFailResult that also keeps the headers and the thrown error.
 */
package cn.dortanor.ybt.http.bean.factory;

import cn.evrovik.framework.net.factory.ResultFactory;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.http.bean.YBT_UploadClientIdResult;

import okhttp3.Headers;

public class YBT_UploadClientIdResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode,
                                              Headers headers, String contentAsString) {
        HttpResultBase result = new YBT_UploadClientIdResult(callid, tag, statusCode,
                contentAsString);

        return result;
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode,
                                           Headers headers, Throwable error, String contentAsString) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
                contentAsString);
        // Headers and error are assigned after construction because the HttpFailResult constructor
        // takes only the first four values.
        result.headers = headers;
        result.error = error;
        return result;
    }
}
