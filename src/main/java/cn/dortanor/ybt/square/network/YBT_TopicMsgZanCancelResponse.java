/*
 * Parses the cancel-like reply with Gson into a nested class holding a code and a message. If
 * parsing throws, the stack trace is logged and datas becomes a result with code -1 and a
 * parse-failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 话题广场 - 取消赞
 */
public class YBT_TopicMsgZanCancelResponse extends HttpResult {
	public YBT_ClasszoneComplainData datas;

	public YBT_TopicMsgZanCancelResponse(int callid, Object tag, int resultType,
			String content) {
		super(callid, tag, resultType, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_ClasszoneComplainData.class);
		} catch (Exception e) {
			e.printStackTrace();
			datas = new YBT_ClasszoneComplainData();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_ClasszoneComplainData {
		public int resultCode;
		public String resultMsg;
	}
}
