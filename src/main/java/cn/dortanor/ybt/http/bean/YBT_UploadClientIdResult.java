/*
 * Holds the response to the client id upload, parsed with Gson into an UpLoadResult whose _rc,
 * resultMsg and resultCode describe the outcome.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UploadClientIdResult extends HttpResult {


    public UpLoadResult result;


    public YBT_UploadClientIdResult(int callId, Object tag, int status, String result) {
        super(callId, tag, status, result);
        Gson gson = new Gson();
        try {
            // this.result is required because the constructor parameter of the same name holds the
            // raw body, not the field.
            this.result = gson.fromJson(result, UpLoadResult.class);
        } catch (Exception e) {
            this.result = new UpLoadResult();
            this.result._rc = "fail";
            this.result.resultMsg = "JSON解析失败";
            this.result.resultCode = -1;
        }

    }


    public class UpLoadResult {

        public String _rc;
        public String resultMsg;
        public int resultCode;
    }
}
