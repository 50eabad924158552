/*
 * Request callbacks: start and stop by call id and tag, success and failure with the result
 * object.
 */
package cn.evrovik.framework.net;

/**
 * 回调接口
 */
public interface ResultInterface {

    void onStartResult(int callid, Object tag);

    void onSuccessResult(HttpResultBase result);

    void onFailResult(HttpResultBase result);

    void onStopResult(int callid, Object tag);
}
