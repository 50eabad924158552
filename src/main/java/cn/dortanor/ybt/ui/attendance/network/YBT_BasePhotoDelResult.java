/*
 * Parses a delete response into a plain BaseEntity carrying only a result code and message. When
 * Gson throws, it substitutes resultCode -1 and a failure message.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_BasePhotoDelResult extends HttpResult{
	
	public BaseEntity datas;
	
	public YBT_BasePhotoDelResult(int method, Object tag, int statusCode,
			String result) {
		
		super(method, tag, statusCode, result);
		
		try {
			datas = new Gson().fromJson(result, BaseEntity.class);
		} catch (Exception e) {
			
			datas = new BaseEntity();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
