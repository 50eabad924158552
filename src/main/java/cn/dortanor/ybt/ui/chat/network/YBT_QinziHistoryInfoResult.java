/*
 * Parses a page of Qinzi history with Gson into ResultStruct, whose container carries the current
 * page, the total pages and a list of NewsInfo entries. It also holds session values that its
 * factory takes from the response cookies. A thrown parse error gives _rc "fail", resultCode "0"
 * and a parse-error message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.YBTAppliction;

import com.google.gson.Gson;

import java.util.List;

/**
 * 家长历史记录返回
 * 功能描述：
 */
public class YBT_QinziHistoryInfoResult extends HttpResult
{
	
	public ResultStruct datas;
	
	private String JSESSIONID;
	public YBT_QinziHistoryInfoResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);
		Gson _g = new Gson();
		try
		{
			datas = _g.fromJson(content, ResultStruct.class);
		}
		catch(Exception e)
		{
			datas = new ResultStruct();
			datas._rc = "fail";
			datas.resultCode = "0";
			datas.resultMsg = "JSON解析错误";
		}
	}
	public String getJSESSIONID() {
		return JSESSIONID;
	}
	/**
	 * Ignores null. A non-null value is also stored in the shared static
	 * YBTAppliction.FIRDTPARENTSJESSIONID, which later history requests send back as a cookie.
	 */
	public void setJSESSIONID(String jSESSIONID) {
		if(jSESSIONID != null ){
			YBTAppliction.FIRDTPARENTSJESSIONID = jSESSIONID;
			this.JSESSIONID = jSESSIONID;
		}
		
	}

	public String getYbtuser() {
		return ybtuser;
	}
	public void setYbtuser(String ybtuser) {
		this.ybtuser = ybtuser;
	}
	private String ybtuser;
	public static class ResultStruct
	{
		public Container container;
		public String resultMsg;
		public String _rc;
		public String resultCode;
	}
	public class Container
	{

		public String pageCurrent;
		public String totalPage;
		public List<NewsInfo> resultList;
	}
	
	public class NewsInfo
	{

		public String mp_id;
		public String content;
		public String mpmsg_id;
		public String xmlcontent;
		public String msg_type;
		public String createdate;
	}
}
