/*
 * Parses an open-state response into BaseEntity's result fields plus a ReceiveState under "data".
 * If Gson throws, datas becomes a result with resultCode 0 and a parse-failure message, and its
 * data stays null.
 */
package cn.dortanor.ybt.activity.notice.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.notice.bean.ReceiveState;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_GetOpenStateResult extends HttpResult{
	
	public ReceiveStateResult datas;

	public YBT_GetOpenStateResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		
		Gson gs = new Gson();
		try{
			datas = gs.fromJson(content, ReceiveStateResult.class);
		}catch(Exception e){
			datas = new ReceiveStateResult();
			datas.setResultCode(0);
			datas.setResultMsg("JSON解析失败");
		}
		
	}
	
	public class ReceiveStateResult extends BaseEntity{
		public ReceiveState data;
	}
}
