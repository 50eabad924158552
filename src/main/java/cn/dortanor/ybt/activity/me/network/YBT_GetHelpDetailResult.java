/*
 * Parses a help-detail reply with Gson into messageresult, which carries string status fields plus
 * the entry's title and content.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_GetHelpDetailResult extends HttpResult {

	public HelpDetailResultClass messageresult;
	public YBT_GetHelpDetailResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			this.messageresult = gson.fromJson(content, HelpDetailResultClass.class);
		} catch (Exception e) {
			// Malformed JSON gives resultCode "-1" as a string and leaves helpTitle and
			// helpContent null, so callers must handle missing text.
			messageresult = new HelpDetailResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}

	public class HelpDetailResultClass implements Serializable {
		private static final long serialVersionUID = -7532997928459606343L;
		public String resultCode;
		public String resultMsg;
		public String helpTitle;
		public String helpContent;
	}

}
