/*
 * Parses one page of category templates from the response body into data with Gson. If parsing
 * throws, data becomes a stub whose _rc is "error" and whose resultMsg holds a parse-failure
 * message.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_Classify_Sms_Template_Result extends HttpResult {

    public XXT_T_S data;

    public YBT_Classify_Sms_Template_Result(int callid, Object tag, int statusCode,
                                            String content) {
        super(callid, tag, statusCode, content);
        try {
            data = new Gson().fromJson(content, XXT_T_S.class);
        } catch (Exception e) {
            data = new XXT_T_S();
            data._rc = "error";
            data.resultMsg = "JSON解析失败";
        }
    }

    public static class XXT_T_S{
        public static final int RESULT_OK = 1;
        public static final int RESULT_ERROR = 0;
        /**
         * Package-private, so only code in this package reads it; Gson fills it by reflection
         * anyway.
         */
        String _rc;
        public String resultMsg;
        public int pageSize;
        public List<TemplateNewBean> smsTemplateList;
    }

}
