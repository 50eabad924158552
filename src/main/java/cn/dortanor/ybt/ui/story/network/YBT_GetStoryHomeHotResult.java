/*
 * Parses the hot-stories response twice from the same JSON text. The first pass reads the data
 * array as StoryHome entries, together with the BaseEntity status fields. The second pass reads
 * the same array as StoryData entries. The two holders are public fields, so a caller can choose
 * whichever model it needs.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.StoryHome;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryHomeHotResult extends HttpResultBase{
	public YBT_StoryHomeHotDatas datas;
	public YBT_StoryHomeHotDataStory dataStory;
	
	public YBT_GetStoryHomeHotResult(int httpCode, Object requestTag,
			int resultNum, String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_StoryHomeHotDatas.class);
			// This re-reads the same body. If this second parse throws, the catch also replaces
			// the datas already parsed, so both views fall back together.
			dataStory =  gson.fromJson(datas, YBT_StoryHomeHotDataStory.class);
		} catch (Exception e) {
			this.datas = new YBT_StoryHomeHotDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
			// dataStory has no status fields, so the failure is reported only through
			// datas.resultCode being -1.
			dataStory = new YBT_StoryHomeHotDataStory();
		}
	}
	
	public class YBT_StoryHomeHotDatas extends BaseEntity{
		private List<StoryHome> data = new ArrayList<StoryHome>();

		public List<StoryHome> getData() {
			return data;
		}
	}
	
	public class YBT_StoryHomeHotDataStory{
		private List<StoryData> data = new ArrayList<StoryData>();

		public List<StoryData> getData() {
			return data;
		}
	}
}
