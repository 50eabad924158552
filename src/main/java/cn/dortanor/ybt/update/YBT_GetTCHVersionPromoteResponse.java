/*
 * Parses the promote response body with Gson into datas, which is never left null. A null parse or
 * any exception yields a struct with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.update;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_GetTCHVersionPromoteResponse extends HttpResult {

    public YBT_GetTCHVersionPromote_struct datas;

    public YBT_GetTCHVersionPromoteResponse(int callid, Object tag,
                                            int statusCode, String result) {
        super(callid, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result,
                    YBT_GetTCHVersionPromote_struct.class);
            // Gson returns null rather than throwing on empty input, so this sends that case to
            // the same fallback.
            if (datas == null) throw new IllegalStateException();
        } catch (Exception e) {
            datas = new YBT_GetTCHVersionPromote_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }

    public static class YBT_GetTCHVersionPromote_struct {
        public int resultCode;
        public String resultMsg;
        /**
         * TCHVersionUpdateService accepts a result only with "success" here, resultCode 1 and a
         * non-empty dataInfo.downUrl.
         */
        public String _rc;
        public DataInfo dataInfo;

    }

    public static class DataInfo{
        public int disappearTime;
        public int cancelButton;
        public int userType;
        public String MD5;
        public int lastVersion;
        public String downUrl;
        public String promptInfo;
    }

}
