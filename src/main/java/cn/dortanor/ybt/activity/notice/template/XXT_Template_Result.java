/*
 * Parses the template list response with Gson into data and substitutes an error struct when
 * parsing fails or yields null, so data and mtList are never null after construction.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.bean.TemplateBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信模板列表: _rc 为 "success" 时 mtList 为模板
 */
public class XXT_Template_Result extends HttpResult {

	public XT_Struct data;

	public XXT_Template_Result(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		// Parse exceptions are swallowed here; the only trace left is _rc set to "error" with the
		// message below.
		try {
			Gson gson = new Gson();
			data = gson.fromJson(content, XT_Struct.class);
		} catch (Exception e) {
			data = null;
		}
		if (data == null) {
			data = new XT_Struct();
			data._rc = "error";
			data.resultMsg = "JSON解析失败";
		}
		// Also fills in an empty list when the parsed body had no mtList.
		if (data.mtList == null) {
			data.mtList = new ArrayList<TemplateBean>();
		}
	}

	public class XT_Struct {
		public String _rc;
		public String resultMsg;
		public List<TemplateBean> mtList;
	}

}
