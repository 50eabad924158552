/*
 * Parses the message-detail reply into YBT_SquareMsgInfoResponse_struct with Gson. On any
 * exception it falls back to an empty struct with resultCode -1 and a parse-failure message, so
 * callers read resultCode rather than catch.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareMsgInfoResponse_struct;

import com.google.gson.Gson;

/**
 * 校园广场->消息详情
 * 
 * 
 */
public class YBT_SquareTopicMsgInfoResponse extends HttpResult {

	public YBT_SquareMsgInfoResponse_struct datas;

	public YBT_SquareTopicMsgInfoResponse(int state, Object tag, int statusCode,
			String response) {
		super(state, tag, statusCode, response);
		try {
			datas = new Gson().fromJson(response, YBT_SquareMsgInfoResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_SquareMsgInfoResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
