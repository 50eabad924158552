/*
 * Parses the code-check reply with Gson into datas. When parsing throws, it falls back to a struct
 * with resultCode -1 and a failure message, so datas is set on every path except when Gson returns
 * null for null or empty content.
 */
package cn.dortanor.ybt.register;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_VerifyAuthCodeResponse extends HttpResult {


    public XXT_VerifyAuthCodeResponse(int callid, Object tag,
                                      int statusCode, String content) {
        super(callid, tag, statusCode, content);

        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, XXT_VerifyAuthResponse_struct.class);
        } catch (Exception e) {
            datas = new XXT_VerifyAuthResponse_struct();
            datas.resultCode = -1; //JSON解析失败
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class XXT_VerifyAuthResponse_struct {
        public String _rc;
        public String content;
        public String resultMsg;
        public int resultCode;

    }

    public XXT_VerifyAuthResponse_struct datas;

}
