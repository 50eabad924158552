/*
 * Decodes the login reply into Datas during construction, persisting the raw body when resultCode
 * is 1 and substituting resultCode -1 when decoding fails.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.evrovik.framework.net.HttpResult;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

/**
 * app登录返回，成功时整段返回内容存入 "YBT_AppLoginResponse"
 */
public class YBT_AppLoginResponse extends HttpResult {
	public Datas datas;

	public YBT_AppLoginResponse(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			datas = new Gson().fromJson(content, Datas.class);
			// Gson returns null for a null or empty body, so reading resultCode then throws a
			// NullPointerException, which the catch below turns into the -1 result.
			if (datas.resultCode == 1) {
				SharePrefUtil.saveString(FrameBaseApplication.getInstance(),
						"YBT_AppLoginResponse", content);
			}
		} catch (Exception e) {
			datas = new Datas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class Datas {
		public int resultCode;
		public String resultMsg;
		public String _rc;
	}
}
