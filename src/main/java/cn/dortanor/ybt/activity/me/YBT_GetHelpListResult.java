/*
 * Parses a help-list reply with Gson into HelpResultClass, whose helpMsgs list holds helpMsg
 * entries with id, title and type. If parsing throws, it builds an object with resultCode "-1" and
 * a parse-failure message instead.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetHelpListResult extends HttpResult{
	public HelpResultClass messageresult;
	public YBT_GetHelpListResult(int requestCode, Object tag, int statusCode,
			String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			messageresult = gson.fromJson(responseString,HelpResultClass.class);
		} catch (Exception e) {
			messageresult = new HelpResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
	public class HelpResultClass implements Serializable{
			private static final long serialVersionUID = -7532997928459606343L;
			public String resultCode;
			public String resultMsg;
			/**
			 * Gson fills this list from the JSON array named helpMsgs; if that key is absent, the
			 * list stays null rather than empty.
			 */
			public List<helpMsg> helpMsgs;
	}
	public class helpMsg implements Serializable{

		private static final long serialVersionUID = -5683647552449142894L;
		public String id;
		public String title;
		public String type;
	}
}
