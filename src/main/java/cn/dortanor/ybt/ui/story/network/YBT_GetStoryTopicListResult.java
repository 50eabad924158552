/*
 * Parses a reply whose data is a list of StoryTopic. The list has no initializer, so the fallback
 * built when Gson throws, with resultCode -1 and a failure message, returns null from getData().
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryTopic;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetStoryTopicListResult extends HttpResultBase {

	public YBT_StoryTopicListDatas datas;

	public YBT_GetStoryTopicListResult(int what, Object tag, int statusCode,
									   String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString, YBT_StoryTopicListDatas.class);
		} catch (Exception e) {
			datas = new YBT_StoryTopicListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StoryTopicListDatas extends BaseEntity {
		/**
		 * Stays null until it is set by Gson or by setData.
		 */
		private List<StoryTopic> data;

		public List<StoryTopic> getData() {
			return data;
		}

		public void setData(List<StoryTopic> data) {
			this.data = data;
		}
	}
}
