/*
 * Contract for turning a raw HTTP outcome into an HttpResultBase, with one method for successful
 * responses and one for failures that carries the Throwable.
 */
package cn.evrovik.framework.net.factory;

import cn.evrovik.framework.net.HttpResultBase;

import okhttp3.Headers;

/**
 * 解析结果工厂类的接口
 */
public interface ResultFactory {
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String contentAsString);

    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String contentAsString);

}
