/*
 * Parses the topic story reply with Gson into datas.data, which pairs a TopicInfo (id, name and
 * two picture fields) with a list of Story. On a parse exception datas is a fallback with
 * resultCode -1 and a failure message, and its getData() is null.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetTopicStoryResult extends HttpResultBase {

	public YBT_GetTopicStoryDatas datas;

	public YBT_GetTopicStoryResult(int what, Object tag, int statusCode,
								   String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString, YBT_GetTopicStoryDatas.class);
		} catch (Exception e) {
			datas = new YBT_GetTopicStoryDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_GetTopicStoryDatas extends BaseEntity {
		private TopicStoryData data;

		public TopicStoryData getData() {
			return data;
		}

		public void setData(TopicStoryData data) {
			this.data = data;
		}
	}

	public class TopicStoryData {
		private TopicInfo topicInfo;
		/**
		 * No initializer, so the list is null unless the reply or setResultList supplies one.
		 */
		private List<Story> resultList;

		public TopicInfo getTopicInfo() {
			return topicInfo;
		}

		public void setTopicInfo(TopicInfo topicInfo) {
			this.topicInfo = topicInfo;
		}

		public List<Story> getResultList() {
			return resultList;
		}

		public void setResultList(List<Story> resultList) {
			this.resultList = resultList;
		}
	}
	/**
	 * Fields are filled by name from the reply, so logo_pic and baner_pic must match its keys as
	 * spelled.
	 */
	public class TopicInfo {
		public String id;
		public String logo_pic;
		public String baner_pic;
		public String name;
	}
}
