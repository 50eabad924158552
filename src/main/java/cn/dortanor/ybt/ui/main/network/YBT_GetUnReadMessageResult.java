/*
 * Parses the reply body into messageresult with Gson while the result is being built. Callers
 * always get a non-null bean, because a failed parse is replaced by a failure bean.
 */
package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;

import com.google.gson.Gson;

/**
 * 未读聊天消息的一页
 */
public class YBT_GetUnReadMessageResult extends HttpResultBase {
	public GetUnReadMessageBean messageresult;

	public YBT_GetUnReadMessageResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			messageresult = new Gson().fromJson(content, GetUnReadMessageBean.class);
		} catch (Exception e) {
			messageresult = null;
		}
		// 空内容或 JSON 格式错误时按失败处理
		if (messageresult == null) {
			// A fallback with resultCode "0" lets callers test one code for both a bad parse and a
			// server failure.
			messageresult = new GetUnReadMessageBean();
			messageresult.resultCode = "0";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
}
