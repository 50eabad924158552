/*
 * Parses the E-code list reply with Gson into YBT_MyEcodeListResponse_struct. Its resultList holds
 * QzEcode items, and the paging values are strings. If parsing throws an exception, datas becomes
 * an empty struct with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.order.bean.QzEcode;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_MyEcodeResult extends HttpResult {
    /**
     * Top-level reply shape; only resultCode is numeric, and the other scalar fields are strings.
     */
    public static class YBT_MyEcodeListResponse_struct implements Serializable {
        public String  _rc;
        public String  pageCurrent;
        public int  resultCode;
        public List<QzEcode> resultList;
        public String  resultMsg;
        public String  totalPage;
    }

    public YBT_MyEcodeListResponse_struct datas;

    public YBT_MyEcodeResult(int request_code, Object obj,
                             int responseCode, String json_result) {
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_MyEcodeListResponse_struct.class);
        } catch (Exception e) {
            // On this path resultList and the paging fields remain null, so callers should test
            // resultCode first.
            datas = new YBT_MyEcodeListResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
