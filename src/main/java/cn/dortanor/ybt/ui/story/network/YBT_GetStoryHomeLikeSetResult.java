/*
 * Parses the interest-settings response with Gson into a list of StoryLikeWord entries, plus the
 * resultCode and resultMsg inherited from BaseEntity.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryLikeWord;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryHomeLikeSetResult extends HttpResultBase{
	public YBT_StoryLikeSettingDatas datas;
	
	public YBT_GetStoryHomeLikeSetResult(int httpCode, Object requestTag,
			int resultNum, String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_StoryLikeSettingDatas.class);
		} catch (Exception e) {
			// On any parse exception the caller gets an empty word list with resultCode -1 and a
			// fixed message, rather than a thrown exception.
			this.datas = new YBT_StoryLikeSettingDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StoryLikeSettingDatas extends BaseEntity{
		private List<StoryLikeWord> data = new ArrayList<StoryLikeWord>();

		public List<StoryLikeWord> getData() {
			return data;
		}
	}
}
