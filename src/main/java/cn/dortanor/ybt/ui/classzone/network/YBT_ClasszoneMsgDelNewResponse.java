/*
 * Wraps the server's reply to a class-circle message deletion. The JSON body is parsed with Gson
 * into a BaseEntity subclass, and the list position supplied by the caller is stored on the parsed
 * object so it travels with the result.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * @描述 信息删除
 */
public class YBT_ClasszoneMsgDelNewResponse extends HttpResult {

	/**
	 * Holds a fallback entity with resultCode -1 and a parse-failure message whenever parsing or
	 * the position assignment throws.
	 */
	public YBT_ClasszoneMsgDelResponse_struct datas;

	public YBT_ClasszoneMsgDelNewResponse(int reqId, Object tag, int statusCode,
                                          String jsonString, int position) {
		super(reqId, tag, statusCode, jsonString);
		try {
			datas = new Gson().fromJson(jsonString,
					YBT_ClasszoneMsgDelResponse_struct.class);
			// Gson returns null for an empty body, so this assignment throws in that case and the
			// catch block builds the fallback instead.
			datas.position = position;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgDelResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_ClasszoneMsgDelResponse_struct extends BaseEntity{
		public int position;
	}
}
