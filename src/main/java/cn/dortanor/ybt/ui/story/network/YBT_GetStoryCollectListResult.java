/*
 * Parses the collected-series response into a BaseEntity subtype that holds a StoryData list.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryCollectListResult extends HttpResultBase {

	public YBT_StoryCollectDatas datas;

	public YBT_GetStoryCollectListResult(int tag, Object object, int status,
			String content) {
		super(tag, object, status, content);

		try {
			datas = new Gson().fromJson(content, YBT_StoryCollectDatas.class);
		} catch (Exception e) {
			datas = datas = new YBT_StoryCollectDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_StoryCollectDatas extends BaseEntity{
		
		/**
		 * There is no setter, so only Gson or this initializer fills the list. The catch path
		 * leaves it empty, with resultCode -1 on the holder.
		 */
		private List<StoryData> data = new ArrayList<StoryData>();

		public List<StoryData> getData() {
			return data;
		}
		
	}
	
}
