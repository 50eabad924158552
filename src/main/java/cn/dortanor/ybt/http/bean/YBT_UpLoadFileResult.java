/*
 * Wraps the upload response and parses its body with Gson into a FileUploadResultBean held in
 * datas. The three constructors mirror the HttpResult overloads, and any extra cookie and token
 * arguments go straight to the superclass. Each constructor replaces a body that fails to parse
 * with a bean whose _rc is "error".
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpLoadFileResult extends HttpResult {
    public FileUploadResultBean datas;

    public YBT_UpLoadFileResult(int callId, Object tag, int status, String cookie, String apptoken, String result) {
        super(callId, tag, status, cookie, apptoken, result);
        try {
            // Gson returns null rather than throwing for a null or empty body, so in that case
            // datas is null instead of the fallback bean.
            datas = new Gson().fromJson(result, FileUploadResultBean.class);
        } catch (Exception e) {
            datas = new FileUploadResultBean();
            datas.resultMsg = "JSON格式错误";
            datas._rc = "error";
        }
    }

    public YBT_UpLoadFileResult(int callId, Object tag, int status, String cookie, String result) {
        super(callId, tag, status, cookie, result);
        try {
            datas = new Gson().fromJson(result, FileUploadResultBean.class);
        } catch (Exception e) {
            datas = new FileUploadResultBean();
            datas.resultMsg = "JSON格式错误";
            datas._rc = "error";
        }
    }

    public YBT_UpLoadFileResult(int callId, Object tag, int status, String result) {
        super(callId, tag, status, result);
        try {
            datas = new Gson().fromJson(result, FileUploadResultBean.class);
        } catch (Exception e) {
            datas = new FileUploadResultBean();
            datas.resultMsg = "JSON格式错误";
            datas._rc = "error";
        }
    }

    public class FileUploadResultBean {
        public String _rc;
        public String resultMsg;
        public String resultCode;
        /**
         * 文件ID
         */
        public String fileId;
        /**
         * 文件路径
         */
        public String fileUrl;
    }
}
