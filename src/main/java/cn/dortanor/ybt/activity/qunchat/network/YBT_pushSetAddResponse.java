/*
 * Parses the push-setting-add reply into a static nested struct with a code and a message. A Gson
 * failure is replaced by resultCode -1 and a fixed message. An empty body leaves datas null.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_pushSetAddResponse extends HttpResult {

	public static class YBT_pushSetAddResponse_struct {
		public int resultCode;
		public String resultMsg;
	}

	public YBT_pushSetAddResponse_struct datas;

	public YBT_pushSetAddResponse(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_pushSetAddResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_pushSetAddResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
