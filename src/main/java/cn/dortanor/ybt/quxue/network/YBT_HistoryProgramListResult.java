/*
 * Parses the history activity list with Gson. The result holds the current page, the total page
 * count and a list of QuXueHistoryProgram entries. A parsing exception is replaced by a stub with
 * resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：去学项目列表解析类
 */
public class YBT_HistoryProgramListResult extends HttpResult {

	/**
	 * Null when the body is empty, because Gson returns null rather than throwing.
	 */
	public YBT_QuXueHistoryProgramList_struct datas;

	public YBT_HistoryProgramListResult(int callid, Object tag, int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
			datas = gson.fromJson( content, YBT_QuXueHistoryProgramList_struct.class);
		} catch (Exception e) {
			datas = new YBT_QuXueHistoryProgramList_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";


		}
	}

    public static class YBT_QuXueHistoryProgramList_struct implements Serializable {
        public String _rc;

        public int resultCode;
        public String resultMsg;

        /**
         * The page numbers arrive as strings and must be parsed before any arithmetic, for example
         * "3" to 3.
         */
        public String pageCurrent;
        public String totalPage;

        public List<QuXueHistoryProgram> resultList;

    }
	// 去学项目列表
	public static class QuXueHistoryProgram implements Serializable {

		/**
		 * Every field is a String, including ages and counts, so a JSON number such as 12 is read
		 * into the text "12".
		 */
		public String activityId;
		public String coverImgUrl;
		public String activityName;
		public String area;
		public String status;
		public String fromAge;
		public String endAge;
		public String soldCount;
		public String enddate;
	}



}
