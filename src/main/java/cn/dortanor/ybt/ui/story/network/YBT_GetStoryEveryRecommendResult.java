/*
 * Parses the daily-recommendation response body with Gson into a list of Story entries, along with
 * the resultCode and resultMsg that the holder inherits from BaseEntity.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryEveryRecommendResult extends HttpResultBase {
	public YBT_EveryRecommendDatas datas;
	
	public YBT_GetStoryEveryRecommendResult(int httpCode, Object requestTag, int resultNum,
			String datas) {
		super(httpCode, requestTag, resultNum, datas);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(datas, YBT_EveryRecommendDatas.class);
		} catch (Exception e) {
			// A parse exception does not escape the constructor; it is replaced by an empty holder
			// whose resultCode is -1, so callers check that code instead.
			this.datas = new YBT_EveryRecommendDatas();
			this.datas.resultCode = -1;
			this.datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_EveryRecommendDatas extends BaseEntity{
		private List<Story> data = new ArrayList<Story>();

		public List<Story> getData() {
			return data;
		}
	}
}
