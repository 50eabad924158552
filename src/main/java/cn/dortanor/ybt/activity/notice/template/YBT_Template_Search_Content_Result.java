/*
 * Deserializes a template search reply into XFV_Struct, which holds the same fields as the
 * new-template reply: a return code, a message, a page size and the template list. If parsing
 * throws, data is set to a holder with _rc "error" and a JSON-failure message, so it is not left
 * null.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_Template_Search_Content_Result  extends HttpResult {
	public XFV_Struct data;
    public YBT_Template_Search_Content_Result(int statuscode, Object tag,
            int returncode, String content) {
        super(statuscode, tag, returncode, content);
        try {
            Gson gson = new Gson();
            data = gson.fromJson(content, XFV_Struct.class);
        } catch (Exception e) {
            data = new XFV_Struct();
            data._rc ="error";
            data.resultMsg = "JSON解析失败";
        }
	}

	public class XFV_Struct 
	{
	    public  String _rc;
	    public String resultMsg;
	    public  int pageSize;
	    public List<TemplateNewBean> smsTemplateList;
	}

}
