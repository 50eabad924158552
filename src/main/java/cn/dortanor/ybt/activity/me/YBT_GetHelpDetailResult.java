/*
 * Parses a help-detail reply with Gson into HelpDetailResultClass. When parsing throws, it
 * substitutes an object with resultCode "-1" and a parse-failure message, so callers can check
 * resultCode instead of catching.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 *帮助返回结果
 */
public class YBT_GetHelpDetailResult extends HttpResult{
	public HelpDetailResultClass messageresult;
	public YBT_GetHelpDetailResult(int requestCode, Object tag, int statusCode,
			String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			// Gson returns null for a null or empty body without throwing, so messageresult can
			// still be null here.
			messageresult = gson.fromJson(responseString,HelpDetailResultClass.class);
		} catch (Exception e) {
			messageresult = new HelpDetailResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	
	}
	public class HelpDetailResultClass implements Serializable{
	
		private static final long serialVersionUID = -7532997928459606343L;
			public String resultCode;
			public String resultMsg;
			public String helpTitle;
			public String helpContent;
		}

}
