/*
 * Parses an attendance calendar response with Gson into nested holders. The result envelope's data
 * carries day entries plus per-student attendance counts and leave counts. Any exception thrown
 * while parsing is caught, and datas is replaced by an envelope with resultCode -1 and a failure
 * message.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.attendance.bean.Attendance;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_AttndCalendarResult extends HttpResult {
	
	public YBT_AttendanceDatas datas;
	
	public YBT_AttndCalendarResult(int method, Object tag, int statusCode,String result) {

		super(method, tag, statusCode, result);
		
		try {
			datas = new Gson().fromJson(result, YBT_AttendanceDatas.class);
		} catch (Exception e) {
			
			// Any exception lands here, not only malformed JSON, so callers can detect every parse
			// failure by resultCode -1.
			datas = new YBT_AttendanceDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
		
	}
	
	public class YBT_AttendanceDatas extends BaseEntity
	{
		private AttendanceData data;

		public AttendanceData getData() {
			return data;
		}

		public void setData(AttendanceData data) {
			this.data = data;
		}

	
	}
	
	public class AttendanceData
	{
		/**
		 * Three parallel lists from the same response: calendar days, attendance totals per
		 * student, and leave totals per student.
		 */
		public List<Attendance> datelist = new ArrayList<Attendance>();
		public List<AttendanNum> stuattendlist = new ArrayList<AttendanNum>();
		public List<LeaveNum> stuleavelist = new ArrayList<LeaveNum>();
	}
	
	public class AttendanNum
	{
		public String stu_id;
		/**
		 * Day counts are kept as the strings the JSON gives, so callers must parse them before
		 * doing arithmetic.
		 */
		public String attend_days;
	}
	public class LeaveNum
	{
		public String stu_id;
		public String leave_days;
	}
}
