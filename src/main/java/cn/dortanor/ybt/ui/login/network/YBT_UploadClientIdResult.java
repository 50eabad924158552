/*
 * Wraps the upload-client-id reply. Gson parses the body into UpLoadResult; if that throws, result
 * becomes a new UpLoadResult with _rc "fail", resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UploadClientIdResult extends HttpResult {
    public UpLoadResult result;

    public YBT_UploadClientIdResult(int code, Object data, int xtag, String json) {
        super(code, data, xtag, json);

        Gson gson = new Gson();
        try {
            result = gson.fromJson(json, UpLoadResult.class);
        } catch (Exception e) {
            result = new UpLoadResult();
            this.result._rc = "fail";
            this.result.resultMsg = "JSON解析失败";
            this.result.resultCode = -1;
        }
    }

    /**
     * The fields mirror keys in the reply body; a key that is missing leaves null or 0.
     */
    public class UpLoadResult {
        public String _rc;
        public int resultCode;
        public String resultMsg;


    }
}
