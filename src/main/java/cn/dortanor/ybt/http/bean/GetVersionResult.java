/*
 * Parses a version-check reply with Gson into a GVR, whose versionData carries the latest version,
 * a force flag, a download link and notes.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 获取版本信息
 *
 */
public class GetVersionResult extends HttpResult {

	public GVR datas;

	public GetVersionResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);

		try {
			datas = new Gson().fromJson(content, GVR.class);
		} catch (Exception e) {
			// On a parse exception a placeholder with _rc "fail" and resultCode 0 replaces the
			// data; a null or empty body makes Gson return null instead, without reaching this
			// branch.
			datas = new GVR();
			datas._rc = "fail";
			datas.resultMsg = "JSON解析失败";
			datas.resultCode = 0;
		}
	}

	public class GVR {
		public String _rc;
		public int resultCode;
		public String resultMsg;
		public GVR_BODY versionData;
	}

	public class GVR_BODY {
		public int versionCode;
		public String versionName;
		public int forceUpdate;
		public String downUrl;
		public String content;
		public String createdate;
	}
}
