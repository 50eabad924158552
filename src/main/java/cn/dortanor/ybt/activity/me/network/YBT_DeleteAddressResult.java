/*
 * Parses an address-deletion reply with Gson during construction and exposes its status fields
 * through datas.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_DeleteAddressResult extends HttpResult {

	public YBT_DeleteAddressDatas datas;
	public YBT_DeleteAddressResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			this.datas = gson.fromJson(content, YBT_DeleteAddressDatas.class);
		} catch (Exception e) {
			// Malformed JSON yields resultCode -1 plus a fixed message. A null or empty body
			// leaves datas null, because Gson returns null there instead of throwing.
			datas = new YBT_DeleteAddressDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public class YBT_DeleteAddressDatas implements Serializable{

		public int resultCode;
		public String rc;
		public String resultMsg;
	}

}
