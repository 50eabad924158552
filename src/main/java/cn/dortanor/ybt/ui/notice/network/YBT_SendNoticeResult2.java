/*
 * Parses the response of YBT_SendNoticeRequest2 into a struct whose data part holds notifyMsgId
 * and msgContent, both as strings. A parse exception yields resultCode -1 and a parse-failure
 * message instead.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SendNoticeResult2 extends HttpResult {
	
	public YBT_SendNoticeResult_struct datas;
	
	public YBT_SendNoticeResult2(int flag, Object aTag, int responseCode, String result) {
		super(flag, aTag, responseCode, result);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_SendNoticeResult_struct.class);
		}catch(Exception e) {
			datas = new YBT_SendNoticeResult_struct(); 
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	/**
	 * resultCode and resultMsg come from BaseEntity, as the fallback above assigns them there.
	 */
	public class YBT_SendNoticeResult_struct extends BaseEntity{
	    public YBT_SendNoticeResult_data data;
	}
	public class YBT_SendNoticeResult_data{
		public String notifyMsgId;
	    public String msgContent;
	}

}
