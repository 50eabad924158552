/*
 * Gson decodes the detail response into YBT_AttendInfo. Its BaseEntity part gives the result code
 * and message, and its data holds two AttendInfo lists, studetaillist and stuleavedetail. A parse
 * exception produces resultCode -1 with a fixed message instead of propagating.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.AttendInfo;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_AttndInfoResult extends HttpResult {
	public YBT_AttendInfo datas;

	public YBT_AttndInfoResult(int apiAddress, Object tag, int resultCode,
			String content) {
		super(apiAddress, tag, resultCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_AttendInfo.class);
		} catch (Exception e) {
			datas = new YBT_AttendInfo();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_AttendInfo extends BaseEntity{
		/**
		 * Null when the body has no data object; check getData() before reading the two lists.
		 */
		private AttendDetailData data;

		public AttendDetailData getData() {
			return data;
		}

		public void setData(AttendDetailData data) {
			this.data = data;
		}

	}

	public class AttendDetailData {
		public List<AttendInfo> studetaillist = new ArrayList<AttendInfo>();
		public List<AttendInfo> stuleavedetail = new ArrayList<AttendInfo>();
	}
}
