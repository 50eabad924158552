/*
 * Parses a member-removal reply into DelResultStruct with Gson. A parse exception yields a holder
 * with resultCode -1 and a JSON-failure message. Unlike the template results, _rc stays null in
 * that case, so callers testing for failure must read resultCode.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_DelQunMemberResult extends HttpResult{
	public DelResultStruct datas;

	public YBT_DelQunMemberResult(int statuscode, Object tag, int returncode, String content) {
		super(statuscode, tag, returncode, content);
		
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, DelResultStruct.class);
		} catch (Exception e) {
			
			datas = new DelResultStruct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class DelResultStruct
	{
		public String _rc;
		public  int resultCode;
		public String resultMsg;
		public  String memberCount;
		public  int version;
	}
	
}
