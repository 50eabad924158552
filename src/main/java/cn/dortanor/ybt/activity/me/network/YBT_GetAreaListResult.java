/*
 * Parses the area-list reply with Gson into datas, a BaseEntity subclass whose data list holds
 * Area beans.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.Area;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetAreaListResult extends HttpResult {

	public YBT_GetAddressListDatas datas;
	public YBT_GetAreaListResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(content, YBT_GetAddressListDatas.class);
		} catch (Exception e) {
			datas = new YBT_GetAddressListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	/**
	 * This is a separate type from the class of the same name in YBT_GetAddressListResult; this
	 * one lists Area objects, not addresses.
	 */
	public class YBT_GetAddressListDatas extends BaseEntity {
		public List<Area> data = new ArrayList<>();
	}

}
