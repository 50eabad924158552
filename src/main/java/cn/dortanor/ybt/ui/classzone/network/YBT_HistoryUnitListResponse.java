/*
 * Parses the history unit list body with Gson into datas, as a YBT_HistoryUnitListResponse_struct
 * holding a result code, a message and a list of units. If parsing throws, datas is replaced by an
 * empty struct with resultCode -1 and a fixed message, so callers can check resultCode in both
 * cases. Each HistoryUnitList_Unit can be copied field by field through its own clone method.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_HistoryUnitListResponse extends HttpResult {
	
	public YBT_HistoryUnitListResponse_struct datas;
	public YBT_HistoryUnitListResponse(int httpTag, Object extra, int code, String content) {		
		super(httpTag, extra, code, content);	
		// Any exception thrown by Gson goes to the fallback below, not only malformed JSON.
		try {			
			datas = new Gson().fromJson(content, YBT_HistoryUnitListResponse_struct.class);	
		} catch (Exception e) {
			datas = new YBT_HistoryUnitListResponse_struct();
			datas.resultCode = -1; //json解析失败固定为-1
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	  public static class YBT_HistoryUnitListResponse_struct implements Serializable
	  {
		  private static final long serialVersionUID = -7199829765929756031L;
		  public int   resultCode;
	        public String   resultMsg;
	        public List<HistoryUnitList_Unit> data;
	  }
	  
	    public static class HistoryUnitList_Unit implements Serializable{

	        public String orgId;
	        public String orgName;
	        public String unitName;
	        public String incomeTime;
	        public String outTime;
	        public int coverPicId;
	        public int unitId;
	        public int qid;
	        public int id;
	        
	        public HistoryUnitList_Unit(){}
	        
	        @Override
	        public HistoryUnitList_Unit clone(){
	        	HistoryUnitList_Unit unit = new HistoryUnitList_Unit();
	        	unit.orgId = this.orgId == null ? null : new String(this.orgId);
	        	unit.orgName = this.orgName == null ? null : new String(this.orgName);
	        	unit.unitName = this.unitName == null ? null : new String(this.unitName);
	        	unit.incomeTime = this.incomeTime == null ? null : new String(this.incomeTime);
	        	unit.outTime = this.outTime == null ? null : new String(this.outTime);
	        	unit.coverPicId = this.coverPicId;
	        	unit.unitId = this.unitId;
	        	unit.qid = this.qid;
	        	unit.id = this.id;
	        	
	        	return unit;
	        }
	        
	    }
}
