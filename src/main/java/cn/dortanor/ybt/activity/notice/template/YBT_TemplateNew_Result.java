/*
 * Parses the JSON body of a new-template reply into XXT_T_S with Gson when the result is
 * constructed. If parsing throws, data is replaced by an empty holder whose _rc is "error" and
 * whose resultMsg says JSON parsing failed. Callers can then check _rc instead of catching an
 * exception.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_TemplateNew_Result extends HttpResult {

    public XXT_T_S data;
    public YBT_TemplateNew_Result(int statuscode, Object tag, int returncode, String content) {
        super(statuscode, tag, returncode, content);
        try {
            Gson gson = new Gson();
            data = gson.fromJson(content, XXT_T_S.class);
        } catch (Exception e) {
            data = new XXT_T_S();
            data._rc ="error";
            data.resultMsg = "JSON解析失败";
        }


    }
    public static class XXT_T_S{

        public  String _rc;
        public String resultMsg;
        public  int pageSize;
        public List<TemplateNewBean> smsTemplateList;
    }
}
