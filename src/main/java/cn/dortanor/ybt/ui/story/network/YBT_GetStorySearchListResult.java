/*
 * Parses a search response. Unlike the other story results, its data key holds a single object
 * rather than a list. That object carries two lists, seriesList and storyList, both made of
 * StoryData entries. Parse failures are turned into a holder whose resultCode is -1.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_GetStorySearchListResult extends HttpResultBase{
	
	public YBT_StorySearchListDatas datas;
	
	public YBT_GetStorySearchListResult(int httpCode, Object requestTag,
			int resultNum, String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_StorySearchListDatas.class);
		} catch (Exception e) {
			// This fallback holder's data field has no initializer, so after a parse failure
			// getData() returns null and callers must check for it before reading either list.
			this.datas = new YBT_StorySearchListDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_StorySearchListDatas extends BaseEntity{
		private StorySearchListData data;

		public StorySearchListData getData() {
			return data;
		}
	}
	
	public class StorySearchListData implements Serializable{
		/**
		 * Gson fills these lists from the JSON keys "seriesList" and "storyList" by field name;
		 * the getter getSerialList has a different name from the field it returns.
		 */
		private ArrayList<StoryData> seriesList = new ArrayList<StoryData>();
		private ArrayList<StoryData> storyList = new ArrayList<StoryData>();
		
		public ArrayList<StoryData> getSerialList() {
			return seriesList;
		}

		public ArrayList<StoryData> getStoryList() {
			return storyList;
		}
	}
}
