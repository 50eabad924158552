/*
 * Parses the nickname-update reply into ResultStruct: a code, a message and an extra _rc string. A
 * Gson failure yields resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateMemberGroupNickNameResult extends HttpResult {
	public class ResultStruct{
		public int resultCode;
		public String resultMsg;
		public String _rc;
	}
	public ResultStruct datas;

	public YBT_UpdateMemberGroupNickNameResult(int callid, Object tag,
			int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, ResultStruct.class);
		} catch (Exception e) {
			datas = new ResultStruct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}
}
