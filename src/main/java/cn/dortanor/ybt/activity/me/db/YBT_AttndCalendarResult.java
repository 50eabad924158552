/*
 * Parses an attendance-calendar response body with Gson into the nested YBT_AttendanceDatas, which
 * holds a list of Attendance entries plus a result code, a message and rc.
 */
package cn.dortanor.ybt.activity.me.db;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.Attendance;

import com.google.gson.Gson;

import java.io.Serializable;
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

	public class YBT_AttendanceDatas implements Serializable{
		public List<Attendance> datelist = new ArrayList<>();
		public int resultCode;
		public String resultMsg;
		public String rc;
	}

}
