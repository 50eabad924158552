/*
 * Parses the save-avatar reply into the shared BaseEntity. When the JSON cannot be read,
 * resultCode is set to -1 with a parse-failure message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SaveBasicPicResult extends HttpResult {
	
	public BaseEntity datas;
	
	public YBT_SaveBasicPicResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);

		try {
			Gson gson = new Gson();
			// Gson fills only the fields BaseEntity declares and ignores any extra keys in the
			// reply.
			datas = gson.fromJson(result, BaseEntity.class);
		} catch (final Exception e) {
			datas = new BaseEntity();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
