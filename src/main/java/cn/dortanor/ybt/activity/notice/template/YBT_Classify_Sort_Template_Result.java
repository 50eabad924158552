/*
 * Parses the category list from the response body with Gson into an XFV_Struct. If parsing throws,
 * data becomes a stub whose _rc is "error" along with a parse-failure message.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.dortanor.ybt.bean.TemplateClassifySort;
import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_Classify_Sort_Template_Result extends HttpResult {

    public XFV_Struct data;

    public YBT_Classify_Sort_Template_Result(int callid, Object tag, int statusCode,
                                             String content) {
        super(callid, tag, statusCode, content);
        try {
            data = new Gson().fromJson(content, XFV_Struct.class);
        } catch (Exception e) {
            data = new XFV_Struct();
            data._rc = "error";
            data.resultMsg = "JSON解析失败";
        }
    }

    public class XFV_Struct {
        /**
         * These fields are package-private, so only classes in this package can read them; Gson
         * sets them by reflection.
         */
        String _rc;
        String resultMsg;
        List<TemplateClassifySort> sortList;
    }

}
