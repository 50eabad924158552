/*
 * Parses the history-unit list reply with Gson into a result code, message, _rc and list of units.
 * Any parse exception is replaced by a struct with resultCode -1 and a failure message. Each
 * HistoryUnitList_Unit holds one unit's fields, and clone gives the copy the list screen stores.
 */
package cn.dortanor.ybt.czda;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_HistoryUnitListResponse extends HttpResult {

	public YBT_HistoryUnitListResponse_struct datas;

	public YBT_HistoryUnitListResponse(int callid, Object tag, int statusCode,
			String result) {
		super(callid, tag, statusCode, result);
		// Only exceptions reach the catch; a null result from Gson leaves datas null.
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_HistoryUnitListResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_HistoryUnitListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_HistoryUnitListResponse_struct implements Serializable {
		private static final long serialVersionUID = -7199829765929756031L;
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public List<HistoryUnitList_Unit> data;

	}
	
	/**
	 * Serializable so a unit can be passed as an Intent extra.
	 */
	public static class HistoryUnitList_Unit implements Serializable {
		public String orgId;
		public String orgName;
		public String unitName;
		public String incomeTime;
		public String outTime;
		public int coverPicId;
		public int unitId;
		public int qid;
		public int id;
		@Override
		public  HistoryUnitList_Unit clone(){
			HistoryUnitList_Unit bean  = new HistoryUnitList_Unit();
			bean.orgId = this.orgId;
			bean.orgName = this.orgName;
			bean.unitName = this.unitName;
			bean.incomeTime = this.incomeTime;
			bean.outTime = this.outTime;
			bean.coverPicId = this.coverPicId;	
			bean.unitId = this.unitId;
			bean.qid = this.qid;
			bean.id = this.id;
			return bean;
		}
	}
}
