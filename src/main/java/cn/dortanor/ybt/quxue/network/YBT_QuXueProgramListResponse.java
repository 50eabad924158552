/*
 * Maps an activity-list body onto a struct with Gson, giving paging strings, a result code and
 * message, and a list of ActivityListBean. If parsing throws, a struct with resultCode -1 and a
 * fixed message takes its place.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_QuXueProgramListResponse extends HttpResult{
	public YBT_QuXueProgramListResponse_struct datas;
	
	public YBT_QuXueProgramListResponse(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try
		{
		  Gson gson = new Gson();
		  datas = gson.fromJson(content, YBT_QuXueProgramListResponse_struct.class);
		}
		catch(Exception e)
		{
			datas = new YBT_QuXueProgramListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_QuXueProgramListResponse_struct implements Serializable {

		public  String _rc;
		public  int resultCode;
		public  String pageCurrent;
		public  String totalPage;
		/**
		 * Starts as an empty list, which Gson leaves in place when the body lacks this key.
		 */
		public List<ActivityListBean> resultList = new ArrayList<ActivityListBean>();
		public  String resultMsg;
	}

}
