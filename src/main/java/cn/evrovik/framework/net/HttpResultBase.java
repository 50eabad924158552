/*
 * Common base for every reply: it stores call id, tag, status code, raw body and headers, and for
 * status 200 parses the body's resultCode and _rc with Gson into baseResultData, which
 * isSessionOverTime and HttpFailResult read.
 */
package cn.evrovik.framework.net;

import android.util.Log;

import com.google.gson.Gson;
import okhttp3.Headers;

/**
 * 请求结果
 */
public class HttpResultBase {

    public int statusCode;
    public String content;
    /**
     * Null unless the status was 200 and the body parsed.
     */
    protected HRB_Result baseResultData;
    /**
     * 请求id
     */
    private int callid;
    /**
     * 请求相关的数据
     */
    private Object tag;
    /**
     * 结果头信息
     */
    public Headers headers;

    public HttpResultBase(int callid, Object tag, int statusCode,
                          String content) {
        super();
        setCallid(callid);
        this.statusCode = statusCode;
        this.content = content;
        if (statusCode == 200) {
            // String.valueOf turns a null body into the text "null", so the log call always gets a
            // message.
            Log.d("ybt-net", String.valueOf(content));
            try {
                baseResultData = new Gson().fromJson(content, HRB_Result.class);
            } catch (Exception ex) {
                // A malformed body is only logged; baseResultData stays null and construction
                // still succeeds.
                ex.printStackTrace();
            }
        } else if (statusCode == 0) {
            Log.d("ybt-net", String.valueOf(content));
            Log.d("ybt-net", "返回error：" + String.valueOf(statusCode));
        } else {
            Log.d("ybt-net", String.valueOf(content));
            Log.d("ybt-net", "返回error：" + String.valueOf(statusCode));
        }

        this.tag = tag;
    }

    /**
     * True only when the parsed body has resultCode 0 and _rc "login", e.g.
     * {"resultCode":0,"_rc":"login"}; any non-200 reply gives false.
     */
    public boolean isSessionOverTime() {
        boolean isOverTime = false;
        if (baseResultData != null && baseResultData != null
                && baseResultData.resultCode == 0 && "login".equals(baseResultData._rc)) {
            isOverTime = true;
            Log.d("ybt-net", "baseResultData.resultCode =" + baseResultData.resultCode
                    + ",baseResultData._rc=" + baseResultData._rc);
        }
        return isOverTime;
    }

    /**
     * Fields are package-private; Gson fills them by reflection and HttpFailResult reads _rc
     * directly.
     */
    public static class HRB_Result {
        int resultCode;
        String _rc;
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
