/*
 * Gson decodes the calendar response into YBT_AttendanceDatas, whose BaseEntity part carries the
 * result code and message. Its data object holds three lists: day entries, attendance-day counts
 * per student and leave-day counts per student. On a parse exception datas is still set, with
 * result code -1 and a fixed message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.Attendance;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_AttndCalendarResult extends HttpResult {
	public YBT_AttendanceDatas datas;

	public YBT_AttndCalendarResult(int apiAddress, Object tag,
			int resultCode, String content) {
		super(apiAddress, tag, resultCode, content);
		try {
			Gson gson = new Gson();
			 datas =  gson.fromJson(content, YBT_AttendanceDatas.class);
		} catch (Exception e) {
			datas = new YBT_AttendanceDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_AttendanceDatas extends BaseEntity{
		/**
		 * Stays null when the body has no data object, so check getData() before reading any of
		 * the lists.
		 */
		private AttendanceData data;

		public AttendanceData getData() {
			return data;
		}

		public void setData(AttendanceData data) {
			this.data = data;
		}
		
	}
	public class AttendanceData{
		public List<Attendance> datelist = new ArrayList<>();
		public List<AttendanNum> stuattendlist = new ArrayList<>();
		public List<LeaveNum> stuleavelist = new ArrayList<>();
	}
	
	public class AttendanNum{
		/**
		 * Day counts arrive as strings, one entry per stu_id; parse them before doing any
		 * arithmetic.
		 */
		public String attend_days;
		public String stu_id;
	}
	
	public class LeaveNum{
		public String leave_days;
		public String stu_id;
	}

}
