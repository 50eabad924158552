/*
 * Parses a series detail reply with Gson, where datas.data holds the series info and its list of
 * stories. A parse exception yields a fallback datas with resultCode -1 and a failure message, but
 * with data left null.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.SeriesStory;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故事汇首页的系列课程
 *
 */
public class YBT_GetStorySeriesInfoResult extends HttpResultBase {

	public YBT_GetStorySeriesInfoDatas datas;

	public YBT_GetStorySeriesInfoResult(int what, Object tag, int statusCode,
								   String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString,
					YBT_GetStorySeriesInfoDatas.class);
		} catch (Exception e) {
			datas = new YBT_GetStorySeriesInfoDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}


	public class YBT_GetStorySeriesInfoDatas extends BaseEntity {
		public StorySeriesInfoData data;
	}

	public class StorySeriesInfoData implements Serializable{
		/**
		 * The initializer gives an empty list for instances created with new; what Gson sets
		 * depends on the reply.
		 */
		public List<StoryData> storyList = new ArrayList<StoryData>();
		public SeriesStory seriesInfo;
	}
}
