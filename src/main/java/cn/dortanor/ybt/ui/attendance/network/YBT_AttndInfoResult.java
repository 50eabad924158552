/*
 * Parses an attendance detail response with Gson into an envelope whose data holds two lists of
 * AttendInfo, one for day details and one for leave details. A parse exception does not propagate.
 * Instead it leaves an envelope with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.attendance.bean.AttendInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_AttndInfoResult extends HttpResult {
	
	public YBT_AttendInfo datas;
	
	public YBT_AttndInfoResult(int method, Object tag, int statusCode,String result) {

		super(method, tag, statusCode, result);
		
		try {
			datas = new Gson().fromJson(result, YBT_AttendInfo.class);
		} catch (Exception e) {
			
			// Builds an empty envelope, whose data stays null, so callers must check resultCode
			// before reading data.
			datas = new YBT_AttendInfo();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
		
	}
	
	public class YBT_AttendInfo extends BaseEntity
	{
		private AttendDetailData data;

		public AttendDetailData getData() {
			return data;
		}

		public void setData(AttendDetailData data) {
			this.data = data;
		}

	
	}
	
	public class AttendDetailData
	{
		/**
		 * Both lists use the same element type, and the list a record sits in decides whether it
		 * is read as attendance or as leave.
		 */
		public List<AttendInfo> studetaillist = new ArrayList<AttendInfo>();
		public List<AttendInfo> stuleavedetail = new ArrayList<AttendInfo>();
	}
	
}
