/*
 * Parses a single-reply answer with Gson into a struct whose data holds the
 * ClasszoneMsgCommentary, falling back to resultCode -1 when parsing throws.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryGetResponse extends HttpResult {

	public YBT_ClasszoneMsgCommentaryGetResponse(int mid, Object tag, int code,
			String json) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			// No null checks follow, so callers must check both levels: an empty body leaves datas
			// null, and a reply without data leaves datas.data null.
			datas = gson.fromJson(json, YBT_ClasszoneMsgCommentaryGetResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgCommentaryGetResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	
	public YBT_ClasszoneMsgCommentaryGetResponse_struct datas;
	
	public static class YBT_ClasszoneMsgCommentaryGetResponse_struct extends BaseEntity {

		public ClasszoneMsgCommentary data;
	}
}
