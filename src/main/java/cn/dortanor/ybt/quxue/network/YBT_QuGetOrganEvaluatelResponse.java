/*
 * Parses the evaluation-list response with Gson. The result holds a list of Evaluates plus the
 * paging totals. A parsing exception yields a stub with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 品牌评价列表解析类
 */
public class YBT_QuGetOrganEvaluatelResponse extends HttpResult {

	/**
	 * Null when the body is empty, since Gson returns null instead of throwing.
	 */
	public YBT_QuOrganDetailResponse_struct datas;

    public static class YBT_QuOrganDetailResponse_struct implements Serializable {
        public String _rc;

        public int resultCode;
        public String resultMsg;
        /**
         * Starts as an empty list. Gson builds the class through its no-argument constructor, so a
         * body without this key keeps the list, and so does the catch-path stub.
         */
        public List<Evaluates> resultList=new ArrayList<Evaluates>();
        public int totalPage;
        public int pageSize;
        public float totalRow;

    }

	public YBT_QuGetOrganEvaluatelResponse(int callid, Object tag,int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
			datas = gson.fromJson( content, YBT_QuOrganDetailResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_QuOrganDetailResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";


		}
	}
}
