/*
 * Parses the help-list reply with Gson into messageresult, whose helpMsgs list holds entries with
 * an id, a title and a type.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetHelpListResult extends HttpResult {

	public HelpResultClass messageresult;
	public YBT_GetHelpListResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			this.messageresult = gson.fromJson(content, HelpResultClass.class);
		} catch (Exception e) {
			// The fallback sets resultCode "-1" but leaves helpMsgs null, as Gson also does when
			// the key is missing.
			messageresult = new HelpResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}

	public class HelpResultClass implements Serializable {
		/**
		 * This value matches the IDs in the detail and children results, which causes no clash
		 * because each is a distinct class.
		 */
		private static final long serialVersionUID = -7532997928459606343L;
		public String resultCode;
		public String resultMsg;
		public List<helpMsg> helpMsgs;
	}
	public class helpMsg implements Serializable{
		private static final long serialVersionUID = -5683647552449142894L;
		public String id;
		public String title;
		public String type;
	}
}
