/*
 * Decodes the delete response into a plain BaseEntity, so only the result code and message are
 * read; a parse exception yields resultCode -1 with a fixed message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_BasePhotoDelResult extends HttpResult {

	public BaseEntity datas;

	public YBT_BasePhotoDelResult(int requestId, Object taskTag,
			int statusCode, String responseString) {
		super(requestId, taskTag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(responseString, BaseEntity.class);
		} catch (Exception e) {
			datas = new BaseEntity();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
