/*
 * Parses the body of an activity reminder creation reply into datas, which carries only the result
 * code, message and _rc.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxActivityRemindCreateResult extends HttpResult {

    public YBT_QxActivityRemindCreateDatas datas;

    public YBT_QxActivityRemindCreateResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        // Any exception from Gson is caught below and replaced by an object whose resultCode of -1
        // marks the parse failure, so a malformed body never escapes the constructor.
        try {
            datas = new Gson().fromJson(resultString, YBT_QxActivityRemindCreateDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxActivityRemindCreateDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxActivityRemindCreateDatas implements Serializable {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
