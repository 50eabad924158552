/*
 * Parses the confirm response into a YSNSR holding resultCode and resultMsg.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendNoticeStep2Result extends HttpResult {
	public YSNSR datas;
	
	public YBT_SendNoticeStep2Result(int flag, Object aTag, int responseCode, String result) {
		super(flag, aTag, responseCode, result);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(result, YSNSR.class);
		}catch(Exception e) {
			// On a parse exception, datas gets resultCode 0 and a parse-failure message; a null or
			// empty body instead leaves datas null.
			datas = new YSNSR();
			datas.resultCode = 0;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YSNSR{
		public int resultCode;
		public String resultMsg;
	}
}
