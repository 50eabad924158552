/*
 * Reads only the status of a collect-delete response. Gson fills a plain BaseEntity; if parsing
 * throws, a new BaseEntity with resultCode -1 and a fixed failure message replaces it.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_StoryCollectDeleteResult extends HttpResultBase {

	public BaseEntity datas;

	public YBT_StoryCollectDeleteResult(int callid, Object tag, int statusCode,
                                        String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson mGson = new Gson();
			datas = mGson.fromJson(content, BaseEntity.class);

		} catch (Exception e) {
			datas = new BaseEntity();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
