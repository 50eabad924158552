/*
 * Parses the address save response into datas, which holds resultCode, resultMsg and rc. If Gson
 * throws, a new holder with resultCode -1 and a fixed message is used instead.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_ModifyAddressResult extends HttpResult {

	public YBT_ModifyAddressDatas datas;

	public YBT_ModifyAddressResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_ModifyAddressDatas.class);
		} catch (Exception e) {
			datas = new YBT_ModifyAddressDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_ModifyAddressDatas implements Serializable {
		
		public int resultCode;

		public String resultMsg;

		public String rc;

	}

}
