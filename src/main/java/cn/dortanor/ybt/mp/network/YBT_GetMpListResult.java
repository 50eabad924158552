/*
 * Parses the getMpList reply body with Gson into messageresult, which holds a code, a message and
 * mpList, whose MpInfo entries carry an id, a name and a logo. When parsing throws, a new
 * MpResultClass with resultCode "-1" and a parse-failure message is stored instead.
 */
package cn.dortanor.ybt.mp.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetMpListResult extends HttpResult {
	public MpResultClass messageresult;

	public YBT_GetMpListResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			// Null or empty content yields null here without an exception, so messageresult, or
			// its mpList, can be null.
			messageresult = gson.fromJson(content,MpResultClass.class);
		} catch (Exception e) {
			messageresult = new MpResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}

	public class MpResultClass implements Serializable{
		private static final long serialVersionUID = -7532997928459606343L;
		public String resultCode;
		public String resultMsg;
		public List<MpInfo> mpList;
	}
	
	public class MpInfo implements Serializable{
		private static final long serialVersionUID = -5683647552449142894L;
		public String mpId;
		public String mpName;
		public String logo;
	}
}
