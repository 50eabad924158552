/*
 * Creates the class-list results. A successful reply becomes a YBT_GetClassListResult parsed from
 * content, and its headers are dropped. A failure becomes an HttpFailResult that keeps the status
 * code, body, headers and thrown error.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetClassListResultFactory implements ResultFactory
{

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content)
    {
        return new YBT_GetClassListResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content)
    {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
