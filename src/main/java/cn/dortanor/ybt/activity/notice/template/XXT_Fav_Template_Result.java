/*
 * Parses the favourite-template response body with Gson into data. It substitutes an error struct
 * when parsing fails, so data and its rs_list are never null after construction.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.bean.TemplateFavBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的短信模板列表: _rc 为 "success" 时 rs_list 为收藏的模板
 */
public class XXT_Fav_Template_Result extends HttpResult {

	public XFT_Struct data;

	public XXT_Fav_Template_Result(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		// A thrown parse exception and a null result, such as from empty content, both end up in
		// the error struct below.
		try {
			Gson gson = new Gson();
			data = gson.fromJson(content, XFT_Struct.class);
		} catch (Exception e) {
			data = null;
		}
		if (data == null) {
			data = new XFT_Struct();
			data._rc = "error";
			data.resultMsg = "JSON解析失败";
		}
		// Also covers a body that parsed but had no rs_list, so callers can iterate without a null
		// check.
		if (data.rs_list == null) {
			data.rs_list = new ArrayList<TemplateFavBean>();
		}
	}

	public class XFT_Struct {
		public String _rc;
		public String resultMsg;
		public List<TemplateFavBean> rs_list;
	}

}
