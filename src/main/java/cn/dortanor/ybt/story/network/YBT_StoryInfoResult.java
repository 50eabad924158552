/*
 * Parses a story-detail response with Gson into StoryInfo, a BaseEntity whose data field is one
 * Story. If parsing throws, datas becomes an empty StoryInfo with resultCode -1, a fixed message
 * and data left null.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

public class YBT_StoryInfoResult extends HttpResultBase {

	public StoryInfo datas;

	public YBT_StoryInfoResult(int callid, Object tag, int statusCode,
                               String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson mGson = new Gson();
			datas = mGson.fromJson(content, StoryInfo.class);

		} catch (Exception e) {
			datas = new StoryInfo();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class StoryInfo extends BaseEntity {
		public Story data ;
	}
}
