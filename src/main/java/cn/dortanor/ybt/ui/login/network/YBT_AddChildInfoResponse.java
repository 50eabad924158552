/*
 * Parses the save-student response with Gson into datas, whose nested data holds the returned
 * stuid.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_AddChildInfoResponse extends HttpResult {
	public YBT_AddChildInfoResponse_struct datas;

	public static class AddChildInfoResponseData {
		public String stuid;
	}

	public static class YBT_AddChildInfoResponse_struct extends BaseEntity {
		public AddChildInfoResponseData data;
	}

	public YBT_AddChildInfoResponse(int method, Object arg, int resultCode,
			String content) {

		super(method, arg, resultCode, content);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content,
					YBT_AddChildInfoResponse_struct.class);
		} catch (Exception e) {
			// If Gson throws, datas becomes a placeholder with resultCode -1 and a parse-error
			// message, so callers can check resultCode instead of handling an exception.
			datas = new YBT_AddChildInfoResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
