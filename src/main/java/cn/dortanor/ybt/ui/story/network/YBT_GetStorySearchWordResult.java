/*
 * Parses the search word reply with Gson into YBT_StorySearchWordDatas. If parsing throws, datas
 * is replaced by an instance with resultCode -1 and a parse-failure message, so callers check
 * resultCode before reading getData().
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_GetStorySearchWordResult extends HttpResultBase {

	public YBT_StorySearchWordDatas datas;

	public YBT_GetStorySearchWordResult(int what, Object tag, int statusCode,
			String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString,YBT_StorySearchWordDatas.class);
		} catch (Exception e) {
			datas = new YBT_StorySearchWordDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_StorySearchWordDatas extends BaseEntity {
		private String data;

		public String getData() {
			return data;
		}

	}
}
