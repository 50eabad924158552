/*
 * Parses the story category response with Gson into a list of StoryHomeClassify entries, plus the
 * resultCode and resultMsg inherited from BaseEntity.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryHomeClassify;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryHomeTypeResult extends HttpResultBase{
	public YBT_StoryHomeTypeDatas datas;
	
	public YBT_GetStoryHomeTypeResult(int httpCode, Object requestTag,
			int resultNum, String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_StoryHomeTypeDatas.class);
		} catch (Exception e) {
			// Exceptions from Gson are absorbed here: the caller sees an empty list and resultCode
			// -1 instead.
			this.datas = new YBT_StoryHomeTypeDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StoryHomeTypeDatas extends BaseEntity{
		private List<StoryHomeClassify> data = new ArrayList<StoryHomeClassify>();

		public List<StoryHomeClassify> getData() {
			return data;
		}
	}
}
