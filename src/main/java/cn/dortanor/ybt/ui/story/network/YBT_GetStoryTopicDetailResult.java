/*
 * Parses a topic detail reply with Gson into datas.data, which holds the topic's StoryTopic info
 * and its list of StoryData. A parse exception leaves a fallback datas with resultCode -1, a
 * failure message and getData() returning null, so callers check the code before walking the
 * nested data.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryTopic;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryTopicDetailResult extends HttpResultBase {

	public YBT_StoryTopicDetailDatas datas;

	public YBT_GetStoryTopicDetailResult(int what, Object tag, int statusCode,
							String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString, YBT_StoryTopicDetailDatas.class);
		} catch (Exception e) {
			datas = new YBT_StoryTopicDetailDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StoryTopicDetailDatas extends BaseEntity {
		private TopicDetailData data;
		public TopicDetailData getData() {
			return data;
		}
		public void setData(TopicDetailData data) {
			this.data = data;
		}
		
	}
	public class TopicDetailData {
		private StoryTopic topicInfo;
		/**
		 * Empty list for instances made with new; the getter hands back this same list.
		 */
		private List<StoryData> dataList = new ArrayList<StoryData>();
		public StoryTopic getTopicInfo() {
			return topicInfo;
		}
		public List<StoryData> getDataList() {
			return dataList;
		}
	}
}
