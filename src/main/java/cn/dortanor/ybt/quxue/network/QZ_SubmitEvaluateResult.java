/*
 * Parses the evaluation response with Gson into a small holder of the raw code string, result code
 * and message. A parse exception is replaced by a stub with resultCode -1 and a parse-failure
 * message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 功能：提交订单评价结果解析类
 */
public class QZ_SubmitEvaluateResult extends HttpResult {

	/**
	 * Null if the body is empty, since Gson returns null rather than throwing.
	 */
	public QZ_SubmitOrderDatas datas;

	public static class QZ_SubmitOrderDatas implements Serializable {
		public String _rc;
		public int resultCode;
		public String resultMsg;
	}

	public QZ_SubmitEvaluateResult(int callid, Object tag,int statusCode, String content) {
		super( callid, tag,statusCode, content );
		try {
			Gson gson = new Gson();
			datas = gson.fromJson( content, QZ_SubmitOrderDatas.class);
		} catch (Exception e) {
			datas = new QZ_SubmitOrderDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";

		}
	}
}
