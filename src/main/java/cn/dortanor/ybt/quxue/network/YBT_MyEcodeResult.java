/*
 * Parses the ecode-list response with Gson. The result holds the page numbers as strings and a
 * list of QzEcode items. A parsing exception yields a stub with resultCode -1 and a parse-failure
 * message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.QzEcode;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：我的效验码列表解析类
 */
public class YBT_MyEcodeResult extends HttpResult {

	/**
	 * Null for an empty body, as Gson returns null in that case.
	 */
	public YBT_MyEcodeListResponse_struct datas;

	public YBT_MyEcodeResult(int callid, Object tag, int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_MyEcodeListResponse_struct.class);
		} catch (Exception e) {
            datas = new YBT_MyEcodeListResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";


		}
	}

    public static class YBT_MyEcodeListResponse_struct implements Serializable {
        public String _rc;

        public int resultCode;
        public String resultMsg;

        /**
         * Page counts arrive as text and need parsing before use in comparisons.
         */
        public String pageCurrent;
        public String totalPage;

        public List<QzEcode> resultList;
    }

}
