/*
 * Parses a reply holding a list of Comment into datas, and is shared by the series reply and topic
 * reply requests. If Gson throws, datas becomes a fallback with resultCode -1, a failure message
 * and an empty list.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Comment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryTopicCommentResult extends HttpResultBase {

	public YBT_StoryRelpyDatas datas;

	public YBT_GetStoryTopicCommentResult(int what, Object tag, int statusCode,
								  String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString,
					YBT_StoryRelpyDatas.class);
		} catch (Exception e) {
			datas = new YBT_StoryRelpyDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StoryRelpyDatas extends BaseEntity{
		
		private List<Comment> data = new ArrayList<Comment>();

		public List<Comment> getData() {
			return data;
		}

		/**
		 * Replaces the list as a whole; the getter returns the stored list itself, not a copy.
		 */
		public void setData(List<Comment> data) {
			this.data = data;
		}

	}
}
