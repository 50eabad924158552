/*
 * Parses the address-list reply with Gson into datas. Its data list holds Address entries with
 * ids, area and province ids, contact details and an int default flag.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetAddressListResult extends HttpResult {

	public YBT_GetAddressListDatas datas;
	public YBT_GetAddressListResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(content, YBT_GetAddressListDatas.class);
		} catch (Exception e) {
			// On malformed JSON, the fallback object keeps the empty list from the field
			// initializer, so on this path callers can iterate data without a null check.
			datas = new YBT_GetAddressListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_GetAddressListDatas extends BaseEntity {
		public List<Address> data = new ArrayList<>();
	}

	public class Address implements Serializable{
		public String id;
		public String ybtId;
		public String name;
		public String areaId;
		public String areaName;
		public String subareaId;
		public String provinceId;
		public String address;
		public String telephone;
		public int isdefault;
	}
}
