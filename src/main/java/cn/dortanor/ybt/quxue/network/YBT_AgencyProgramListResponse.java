/*
 * Parses the agency activity-list response with Gson. The result holds the agency id and name, the
 * total page count and a list of ActivityListBean items. A parsing exception is replaced by a stub
 * with resultCode -1 and a parse-failure message, whose list stays null.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： 品牌 列表
 */
public class YBT_AgencyProgramListResponse extends HttpResult {

	/**
	 * Null for an empty body, since Gson returns null there.
	 */
	public YBT_QuXueProgramListResponse_struct datas;

    public static class YBT_QuXueProgramListResponse_struct implements Serializable {
        public String _rc;

        public int resultCode;
        public String resultMsg;

        public String agencyId;

        public String agencyName;
       public  int totalPage;
       /**
        * Null when the key is absent or parsing failed, so check it before iterating.
        */
       public List<ActivityListBean> resultList;
    }

	public YBT_AgencyProgramListResponse(int callid, Object tag,int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
			datas = gson.fromJson( content, YBT_QuXueProgramListResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_QuXueProgramListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";


		}
	}
}
