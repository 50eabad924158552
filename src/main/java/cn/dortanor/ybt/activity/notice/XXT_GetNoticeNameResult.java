/*
 * Wraps the response of a notice-name request: the constructor parses the JSON body with Gson into
 * NameBody_struct and keeps it in datas, whose nested structs mirror the JSON keys one field per
 * key.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class XXT_GetNoticeNameResult extends HttpResult{
	
	public XXT_GetNoticeNameResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		Gson gson = new Gson();
		// A parse exception is caught and turned into a body with _rc "error" and a parse-failure
		// message, so callers test _rc instead of catching.
		try {
			datas = gson.fromJson(content,NameBody_struct.class);
		} catch (Exception e) {
			datas = new NameBody_struct();
			datas._rc = "error";
			datas.errMsg = "JSON解析失败";
		}
		
	}

	public NameBody_struct datas;
	
	public static class NameBody_struct{
		public String _rc;
		public String errMsg;
		public List<NameStatus_struct> rs_list;
	}
	
	public static class NameStatus_struct{
		public String affix;
		public NameTime_struct createdate;
		public String id;
		public String status;
		public int user_id;
		public int usertype;
	}
	
	/**
	 * Gson fills each field by its exact name, so renaming one leaves it at 0 or null without any
	 * error.
	 */
	public static class NameTime_struct{
		public int date;
		public int day;
		public int hours;
		public int minutes;
		public int month;
		public int nanos;
		public int seconds;
		public String time;
		public int timezoneOffset;
		public int year;
	}
}
