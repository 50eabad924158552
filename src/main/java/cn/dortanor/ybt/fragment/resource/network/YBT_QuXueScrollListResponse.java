/*
 * Turns the raw JSON reply into a struct holding a result code, a message and the list of
 * activities, parsing it as soon as the response object is built.
 */
package cn.dortanor.ybt.fragment.resource.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_QuXueScrollListResponse extends HttpResult {
	public static class YBT_QuXueProgramListResponse_struct implements Serializable {
		public String _rc;
		public int resultCode;
		public String resultMsg;
		public List<ActivityListBean> resultList = new ArrayList<ActivityListBean>();
	}
	public YBT_QuXueProgramListResponse_struct datas;
	
	public YBT_QuXueScrollListResponse(int callid, Object tag, int status,
                                  String response) {
		super(callid, tag, status, response);
		// On any parse exception datas becomes a struct with resultCode -1, a parse-failure
		// message and an empty resultList, so callers read the same fields either way.
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(response, YBT_QuXueProgramListResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_QuXueProgramListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
}
