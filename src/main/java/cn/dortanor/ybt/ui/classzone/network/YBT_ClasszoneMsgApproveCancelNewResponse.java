/*
 * Parses the unlike reply with Gson and attaches the request's position and zanId to the resulting
 * struct.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgApproveCancelNewResponse extends HttpResult {

	public YBT_ClasszoneMsgApproveCancelNewResponse(int mid, Object tag, int code,
			String json,int position,int zanId) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json, YBT_ClasszoneMsgApproveCancelResponse_struct.class);
			// If Gson returns null, this assignment throws and the catch builds the fallback,
			// whose position and zanId stay 0 instead of the request's values.
			datas.position = position;
			datas.zanId = zanId;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgApproveCancelResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public YBT_ClasszoneMsgApproveCancelResponse_struct datas;

	public static class YBT_ClasszoneMsgApproveCancelResponse_struct extends BaseEntity {
		public int position;
		public int zanId;
	}

	
}
