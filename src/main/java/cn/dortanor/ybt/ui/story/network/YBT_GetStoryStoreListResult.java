/*
 * Parses a reply whose data is a list of StoryData with Gson. A parse exception is caught and
 * replaced by a datas object with resultCode -1, a failure message and an empty list. The series
 * list request uses it.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryStoreListResult extends HttpResultBase {

	public YBT_StoreListDatas datas;

	public YBT_GetStoryStoreListResult(int what, Object tag, int statusCode,
							  String responseString) {
		super(what, tag, statusCode, responseString);
		try {
			datas = new Gson().fromJson(responseString,
					YBT_StoreListDatas.class);
		} catch (Exception e) {
			datas = new YBT_StoreListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	
	public class YBT_StoreListDatas extends BaseEntity{
		
		private List<StoryData> data = new ArrayList<StoryData>();

		public List<StoryData> getData() {
			return data;
		}
	}
}
