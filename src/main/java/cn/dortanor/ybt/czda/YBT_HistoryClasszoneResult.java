/*
 * Parses a reply body with Gson into a result code, message and list of HistoryClasszone items,
 * then stamps the requested hisId on it. Any exception during parsing yields a holder with
 * resultCode -1 and a parse-failure message instead.
 */
package cn.dortanor.ybt.czda;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.bean.HistoryClasszone;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_HistoryClasszoneResult extends HttpResult {

	YBT_HistoryClasszone_data datas;

	public YBT_HistoryClasszoneResult(int callid, Object tag, int statusCode,
			String result, int hisId) {
		super(callid, tag, statusCode, result);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_HistoryClasszone_data.class);
			// If Gson returns null for an empty body, this assignment throws, which also ends in
			// the catch branch.
			datas.hisId = hisId;
		} catch (Exception e) {
			datas = new YBT_HistoryClasszone_data();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_HistoryClasszone_data implements Serializable {
		private static final long serialVersionUID = -7199829765929756031L;
		public int resultCode;
		public String resultMsg;
		public List<HistoryClasszone> data;
		public int hisId;

	}
}
