/*
 * Parses a single-reply answer with Gson into a ClasszoneMsgCommentary and tags it with the
 * request's position and local id.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryGetNewResponse extends HttpResult {

	public YBT_ClasszoneMsgCommentaryGetNewResponse(int mid, Object tag, int code,
			String json, int position, long localId) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json,
					YBT_ClasszoneMsgCommentaryGetResponse_struct.class);
			datas.position = position;
			// This needs a non-null data object. A body whose parse gives no data throws here, and
			// the catch discards the parsed struct, reporting resultCode -1 even when the server
			// reported success.
			datas.data.localId = localId;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgCommentaryGetResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	
	public YBT_ClasszoneMsgCommentaryGetResponse_struct datas;
	
	public static class YBT_ClasszoneMsgCommentaryGetResponse_struct extends BaseEntity {

		public ClasszoneMsgCommentary data;
		public int position;
	}
}
