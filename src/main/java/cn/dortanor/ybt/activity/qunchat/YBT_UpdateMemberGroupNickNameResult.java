/*
 * Parses the nickname-update reply into ResultStruct with Gson when it is constructed, falling
 * back to resultCode -1 and a parse-failure message if Gson throws.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateMemberGroupNickNameResult extends HttpResult {
	
	public ResultStruct datas;

	public YBT_UpdateMemberGroupNickNameResult(int callid, Object tag,
			int statusCode, String content) {
		super(callid, tag, statusCode, content);
		// JSON解析
				try {
					Gson gson = new Gson();
					// Null content leaves datas null, because Gson returns null rather than
					// throwing.
					datas = gson.fromJson(content, ResultStruct.class);
				} catch (Exception e) {
					datas = new ResultStruct();
					datas.resultCode = -1;
					datas.resultMsg = "JSON解析失败";
				}
		
	}
	
	public class ResultStruct {
		public int resultCode;
		public String resultMsg;
		public String _rc;
	}

}
