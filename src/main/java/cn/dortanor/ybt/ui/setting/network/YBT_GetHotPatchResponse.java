/*
 * Wraps a hot-patch response, parsing its body with Gson into datas: a result code, a message, and
 * a data block with the patch URL, checksum and patch version code.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_GetHotPatchResponse extends HttpResult {

    public YBT_GetHotPatchResponse_struct datas;

    public YBT_GetHotPatchResponse(int requestId, Object realRequestTarget, int httpCode, String contentString) {
        super(requestId, realRequestTarget, httpCode, contentString);
        try {
            datas = new Gson().fromJson(contentString,
                    YBT_GetHotPatchResponse_struct.class);
        } catch (Exception e) {
            // On any parse error, datas gets a placeholder with result code -1 and a parse-failure
            // message instead of staying unset.
            datas = new YBT_GetHotPatchResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_GetHotPatchResponse_struct {
        public int resultCode;
        public String resultMsg;
        public YBT_GetHotPatchResponse_struct_data data;

    }

    public static class YBT_GetHotPatchResponse_struct_data {
        public String patchUrl;
        public String md5;
        public int patchVersionCode;
    }


}
