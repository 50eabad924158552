/*
 * Parses the hot-patch response body with Gson into datas. When parsing throws, datas becomes a
 * struct with resultCode -1 and a parse-failure message, so callers can check resultCode instead
 * of catching.
 */
package cn.dortanor.ybt.update;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_GetHotPatchResponse extends HttpResult {

    public YBT_GetHotPatchResponse_struct datas;

    public YBT_GetHotPatchResponse(int callid, Object tag, int statusCode, String result) {
        super(callid, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_GetHotPatchResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_GetHotPatchResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_GetHotPatchResponse_struct {
        public int resultCode;
        public String resultMsg;
        /**
         * Left null by Gson when the body has no data object.
         */
        public YBT_GetHotPatchResponse_struct_data data;
    }

    public static class YBT_GetHotPatchResponse_struct_data {
        public int patchVersionCode;
        public String patchUrl;
        public String md5;
    }

}
