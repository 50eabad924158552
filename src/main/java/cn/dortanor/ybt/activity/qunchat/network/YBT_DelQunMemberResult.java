/*
 * Turns the delete-member reply body into DelResultStruct with Gson. If parsing throws, datas gets
 * resultCode -1 and a fixed parse-failure message, so callers can read resultCode instead of
 * catching.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_DelQunMemberResult extends HttpResult{



	public class DelResultStruct{
	public int resultCode;
	public String resultMsg;
	public int version;
	public String memberCount;
	}
	public DelResultStruct datas;
	public YBT_DelQunMemberResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, DelResultStruct.class);
		} catch (Exception e) {
			datas = new DelResultStruct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}
}
