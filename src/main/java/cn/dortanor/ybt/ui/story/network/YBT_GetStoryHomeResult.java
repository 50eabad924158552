/*
 * Parses the story home page response twice from the same JSON. The first pass reads the data
 * array as StoryHomeData sections with BaseEntity status fields. The second pass reads the same
 * array as HomeDataStory entries, each holding a type and its own StoryData list. Both holders are
 * exposed as public fields.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.StoryHomeData;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_GetStoryHomeResult extends HttpResultBase implements Serializable{
	public YBT_StoryHomeDatas datas;
	public YBT_StoryHomeDataStory dataStory;
	
	public YBT_GetStoryHomeResult(int httpCode, Object requestTag, int resultNum,
			String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_StoryHomeDatas.class);
			// This is the second parse of the same text. If it throws, the catch replaces datas as
			// well, so both fields fall back together.
			dataStory =  gson.fromJson(datas, YBT_StoryHomeDataStory.class);
		} catch (Exception e) {
			this.datas = new YBT_StoryHomeDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
			// Unlike the fallback in the other story results, this holder extends BaseEntity, but
			// only datas has its resultCode set to -1.
			dataStory = new YBT_StoryHomeDataStory();
		}
	}

	public class YBT_StoryHomeDatas extends BaseEntity{
		private ArrayList<StoryHomeData> data = new ArrayList<StoryHomeData>();

		public ArrayList<StoryHomeData> getData() {
			return data;
		}
	}
	
	/**
	 * Reads each element of data as a HomeDataStory, which lets one home page section expose both
	 * its type and its nested story list.
	 */
	public class YBT_StoryHomeDataStory extends BaseEntity{
		private ArrayList<HomeDataStory> data = new ArrayList<HomeDataStory>();

		public ArrayList<HomeDataStory> getData() {
			return data;
		}
	}
	
	/**
	 * Because this is a non-static inner class, serializing a HomeDataStory also serializes the
	 * YBT_GetStoryHomeResult that encloses it.
	 */
	public class HomeDataStory implements Serializable{
		/**
		 * Filled from the "type" key of each element; the value is stored without checks and is 0
		 * when the key is absent.
		 */
		private int type;
		private ArrayList<StoryData> data = new ArrayList<StoryData>();
		
		public int getType() {
			return type;
		}
		public ArrayList<StoryData> getData() {
			return data;
		}
		
	}
	
}
