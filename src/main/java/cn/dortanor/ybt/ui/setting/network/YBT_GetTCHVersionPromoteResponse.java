/*
 * Wraps a version-prompt response, parsing its body with Gson into datas. Its dataInfo holds the
 * prompt text, latest version, cancel-button flag, disappear time, user type, checksum and
 * download address.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_GetTCHVersionPromoteResponse extends HttpResult {

    public YBT_GetTCHVersionPromote_struct datas;

    public YBT_GetTCHVersionPromoteResponse(int requestId, Object realRequestTarget, int httpCode, String contentString) {
        super(requestId, realRequestTarget, httpCode, contentString);

        try {
            datas = new Gson().fromJson(contentString,
                    YBT_GetTCHVersionPromote_struct.class);
        } catch (Exception e) {
            // Any parse error yields a placeholder with result code -1 and a parse-failure
            // message, rather than leaving datas unset.
            datas = new YBT_GetTCHVersionPromote_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class DataInfo {//数据信息
        public String promptInfo;   //详细信息提示
        public int lastVersion;    //后台最新版本
        public int cancelButton;   //标志控制“取消”按钮
        public int disappearTime;
        public int userType;
        public String MD5;
        public String downUrl;

        /**
         * Explicit no-argument constructor, which Gson can use to create instances.
         */
        public DataInfo() {
        }
    }

    public static class YBT_GetTCHVersionPromote_struct {
        public int resultCode;
        public String resultMsg;
        public String _rc;
        public DataInfo dataInfo;
    }


}
