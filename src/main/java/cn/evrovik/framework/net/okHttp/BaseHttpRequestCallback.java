/*
 * Generic base for HTTP request callbacks. It stores a caller-chosen call id and mutable start,
 * finish, success, progress and failure hooks that are all empty. At construction it asks
 * ClassTypeReflect.getModelClazz for a Type using the runtime subclass, and keeps the result in
 * mType.
 */
package cn.evrovik.framework.net.okHttp;

import okhttp3.Headers;

import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T> {

    /**
     * Local error codes 1001–1004, which lie outside the 100–599 range of HTTP status codes.
     */
    public static final int ERROR_RESPONSE_NULL = 1001;
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;

    public BaseHttpRequestCallback(int callid) {
        this.callid = callid;
        mType = ClassTypeReflect.getModelClazz(getClass());
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public int callid;

    protected Type mType;

    public void onStart() {

    }

    public void onFinish() {

    }

    protected void onSuccess(int statusCode, Headers headers, T t) {

    }

    public void onProgress(int curSize, long totalSize, boolean done) {

    }

    public void onFailure(int statusCode, Headers headers, String response) {

    }

}
