/*
 * Parses the delete-reply answer with Gson and copies the request's position and replyId onto the
 * struct.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryDelNewResponse extends HttpResult {

	public YBT_ClasszoneMsgCommentaryDelNewResponse(int mid, Object tag,
			int code, String json, int position, int replyId) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json,
					YBT_ClasszoneMsgCommentaryDelResponse_struct.class);
			// A null parse throws here, and the catch replaces it with a struct of resultCode -1
			// in which position and replyId are 0.
			datas.position = position;
			datas.replyId = replyId;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgCommentaryDelResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public YBT_ClasszoneMsgCommentaryDelResponse_struct datas;

	public static class YBT_ClasszoneMsgCommentaryDelResponse_struct extends BaseEntity {
		public int position;
		public int replyId;
	}

}
