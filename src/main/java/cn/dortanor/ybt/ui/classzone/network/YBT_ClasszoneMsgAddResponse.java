/*
 * Parses the add-message reply with Gson into a struct holding the server's msgId plus a
 * client-only tempId. When parsing fails it falls back to a struct with resultCode -1 and a
 * parse-failure message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgAddResponse extends HttpResult {

	public YBT_ClasszoneMsgAddResponse(int mid, Object tag, int code,
			String json, String tempId) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json, YBT_ClasszoneMsgAddResponse_struct.class);
			// Gson returns null for an empty body, and throwing here sends that case into the
			// fallback, so datas is never null after this constructor.
			if (datas == null) throw new IllegalStateException();
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgAddResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
		// Set after the try so that tempId is kept on both the parsed path and the fallback path.
		datas.tempId = tempId;
	}

	public YBT_ClasszoneMsgAddResponse(int mid, Object tag, int code,
			String json) {
		// Unlike the constructor above, this one has no null check, so an empty body leaves datas
		// null; tempId also stays null here.
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json, YBT_ClasszoneMsgAddResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgAddResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_ClasszoneMsgAddResponse_struct extends BaseEntity {
		public int msgId;
		public String tempId; // 临时id 仅在客户端用
	}

	public YBT_ClasszoneMsgAddResponse_struct datas;
}
