/*
 * Parses the reply to a message send into YBT_SquareTopicMsgAdd_struct with Gson. The
 * five-argument constructor also writes the caller's msgId into the parsed data.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicMsgAdd_struct;

import com.google.gson.Gson;

/**
 * 校园广场->消息发送
 * 
 * 
 */
public class YBT_SquareTopicMsgAddResponse extends HttpResult {

	public YBT_SquareTopicMsgAdd_struct datas;

	public YBT_SquareTopicMsgAddResponse(int state, Object tag, int statusCode,
			String response) {
		super(state, tag, statusCode, response);
		try {
			datas = new Gson().fromJson(response, YBT_SquareTopicMsgAdd_struct.class);

		} catch (Exception e) {
			datas = new YBT_SquareTopicMsgAdd_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public YBT_SquareTopicMsgAddResponse(int state, Object tag, int statusCode,
			String response,String msgId) {
		super(state, tag, statusCode, response);
		try {
			datas = new Gson().fromJson(response, YBT_SquareTopicMsgAdd_struct.class);
			// If the body was null or empty, Gson returns null and this line throws a
			// NullPointerException. The catch turns that into the resultCode -1 fallback, which
			// leaves msgId unset.
			datas.msgId = msgId;
		} catch (Exception e) {
			datas = new YBT_SquareTopicMsgAdd_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
