/*
 * Parses the favorite-list response body with Gson into MessageResultClass, which exposes
 * resultCode, resultMsg and the list of FavorItemBean that the activity appends.
 */
package cn.dortanor.ybt.favor;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetFavorListResult extends HttpResult {
	public MessageResultClass messageresult;

	public YBT_GetFavorListResult(int callid, Object tag, int statusCode,
								  String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson mGson = new Gson();
			messageresult = mGson.fromJson(content, MessageResultClass.class);
		} catch (Exception e) {
			// Any parse exception leaves a non-null result with resultCode "-1", so callers that
			// check for "1" treat it as a failure.
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}

	public class MessageResultClass implements Serializable {

		private static final long serialVersionUID = -7532997928459606343L;
		public String resultCode;
		public String resultMsg;
		public List<FavorItemBean> data;
	}
}
