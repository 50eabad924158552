/*
 * Parses the phone-correction reply into a plain BaseEntity, extending HttpResultBase directly
 * rather than HttpResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_GetErrorPhoneResult extends HttpResultBase{

	public BaseEntity datas;
	public YBT_GetErrorPhoneResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			 datas = gson.fromJson(content, BaseEntity.class);
		} catch (Exception e) {
			// Only resultMsg is set on this path, so resultCode keeps whatever BaseEntity starts
			// it with.
			datas = new BaseEntity();
			datas.resultMsg = "JSON格式错误";
		}

	}
}
