/*
 * Parses the response to a leave submission into datas, which holds resultCode, resultMsg and _rc.
 * Unlike most results here, it extends HttpResultBase. If Gson throws, datas is a new holder with
 * resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_LeaveInfoResult extends HttpResultBase {

	public YBT_AttendInfo datas;

	public YBT_LeaveInfoResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_AttendInfo.class);
		} catch (Exception e) {
			datas = new YBT_AttendInfo();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_AttendInfo implements Serializable {
		
		public int resultCode;

		public String resultMsg;

		public String _rc;

	}

}
