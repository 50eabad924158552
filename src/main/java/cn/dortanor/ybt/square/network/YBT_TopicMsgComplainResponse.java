/*
 * Parses the complaint reply with Gson into a result code and message. Any exception while parsing
 * is logged and replaced by a result with code -1 and a parse-failure message, so the caller sees
 * datas and no exception.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 话题广场 - 投诉
 */
public class YBT_TopicMsgComplainResponse extends HttpResult {
	public YBT_ClasszoneComplainData datas;

	public YBT_TopicMsgComplainResponse(int callid, Object tag, int resultType,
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
