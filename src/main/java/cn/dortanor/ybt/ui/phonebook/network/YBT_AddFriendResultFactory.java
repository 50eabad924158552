/*
 * Builds add-friend results for the network layer: a successful response body is parsed by
 * YBT_AddFriendResult, while a failure becomes a generic HttpFailResult that also keeps the
 * headers and the error, which the success path drops.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_AddFriendResultFactory implements ResultFactory {

    @Override
    public HttpResultBase createSuccessResult(int requestType, Object tag, int statusCode, Headers headers, String response) {
        return new YBT_AddFriendResult(requestType, tag, statusCode, response);
    }

    @Override
    public HttpResultBase createFailResult(int requestType, Object tag, int statusCode, Headers headers, Throwable error, String response) {
        HttpFailResult failResult = new HttpFailResult(requestType, tag, statusCode, response);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }

}
