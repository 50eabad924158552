/*
 * Parses the token-submit response with Gson into a holder of the code string, result code and
 * message. A parsing exception yields a stub with resultCode -1 and a parse-failure message
 * instead.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class QZ_SubmitTokenResult extends HttpResult {

	/**
	 * Null when the body is empty, because Gson returns null in that case.
	 */
	public QZ_SubmitTokenResult_Datas datas;

	public static class QZ_SubmitTokenResult_Datas {

		public String _rc;
		public int resultCode;
		public String resultMsg;

	}

	public QZ_SubmitTokenResult(int callid, Object tag,int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
			datas = gson.fromJson( content, QZ_SubmitTokenResult_Datas.class);
		} catch (Exception e) {
			datas = new QZ_SubmitTokenResult_Datas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";

		}
	}
}
