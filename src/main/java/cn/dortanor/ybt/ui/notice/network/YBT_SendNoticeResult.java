/*
 * Parses a notice send response into datas with Gson; if parsing throws, datas becomes a struct
 * with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendNoticeResult extends HttpResult {
	
	public YBT_SendNoticeResult_struct datas;
	
	public YBT_SendNoticeResult(int flag, Object aTag, int responseCode, String result) {
		super(flag, aTag, responseCode, result);
		try {
			Gson gson = new Gson();
			// A null or empty body makes Gson return null here without throwing.
			datas = gson.fromJson(result, YBT_SendNoticeResult_struct.class);
		}catch(Exception e) {
			datas = new YBT_SendNoticeResult_struct(); 
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_SendNoticeResult_struct {
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public int notifyMsgId;
	}

}
