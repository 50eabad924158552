/*
 * Parses the add-reply answer with Gson, where the nested data holds the server's replyId, and
 * stamps the request's position and tempId onto the struct.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentAddNewResponse extends HttpResult {

	public YBT_ClasszoneMsgCommentAddNewResponse(int mid, Object tag, int code,
			String json, int position, long tempId) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json,
					YBT_ClasszoneMsgCommentaryAddResponse_struct.class);
			// These assignments run only after a non-null parse. On an empty body the exception
			// sends control to the fallback, where position and tempId stay 0 and data is null.
			datas.position = position;
			datas.tempId = tempId;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgCommentaryAddResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public YBT_ClasszoneMsgCommentaryAddResponse_struct datas;

	public static class YBT_ClasszoneMsgCommentaryAddResponse_struct extends
			BaseEntity {
		public int position;
		public YBT_ClasszoneMsgCommentaryAddResponse_struct_Data data;
		public long tempId;
	}

	public static class YBT_ClasszoneMsgCommentaryAddResponse_struct_Data {
		public int replyId;
	}
}
