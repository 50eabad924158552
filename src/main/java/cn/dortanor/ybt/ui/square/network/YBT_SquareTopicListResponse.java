/*
 * Parses the topic list reply into YBT_SquareTopicListResponse_struct with Gson. Should Gson
 * throw, datas is replaced by an empty struct whose resultCode is -1 and whose resultMsg is a
 * fixed parse-failure text.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicListResponse_struct;

import com.google.gson.Gson;

/**
 * 校园广场->获取首页列表
 *
 */
public class YBT_SquareTopicListResponse extends HttpResult {

	public YBT_SquareTopicListResponse_struct datas;

	public YBT_SquareTopicListResponse(int state, Object tag, int statusCode,
			String response) {
		super(state, tag, statusCode, response);
		try {
			datas = new Gson().fromJson(response, YBT_SquareTopicListResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_SquareTopicListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
