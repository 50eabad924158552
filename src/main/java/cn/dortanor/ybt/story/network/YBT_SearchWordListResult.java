/*
 * Parses the keyword-list response with Gson into datas. When parsing throws, it falls back to a
 * new wrapper with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_SearchWordListResult extends HttpResultBase {

	public YBT_SearchWordDatas datas;

	public YBT_SearchWordListResult(int callid, Object tag, int statusCode,
                                    String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson mGson = new Gson();
			datas = mGson.fromJson(content, YBT_SearchWordDatas.class);

		} catch (Exception e) {
			datas = new YBT_SearchWordDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_SearchWordDatas extends BaseEntity {
		private List<SearchWord> data = new ArrayList<>();
        /**
         * Gson fills data and resultList from JSON keys of the same names. Only data has a getter,
         * so resultList is read through the field. On the fallback path both lists start empty.
         */
        public List<SearchWord> resultList = new ArrayList<>();

		public List<SearchWord> getData() {
			return data;
		}
	}
}
