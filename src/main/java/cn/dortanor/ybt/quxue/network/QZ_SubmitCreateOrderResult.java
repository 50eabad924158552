/*
 * Turns the create-order response body into a QZ_SubmitOrderDatas with Gson. That object carries
 * the order ids, payment subject, body and total as strings, plus the server result code and
 * message. Any exception while parsing is swallowed and replaced by a stub whose resultCode is -1
 * and whose message reports the parse failure.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 功能：提交下单结果
 */
public class QZ_SubmitCreateOrderResult extends HttpResult {

	/**
	 * Null when the body is empty, because Gson returns null in that case instead of throwing.
	 */
	public QZ_SubmitOrderDatas datas;

	public static class QZ_SubmitOrderDatas implements Serializable {

		public String _rc;
		public String notifyUrl;
		public String orderId;
		public String orderSN;
		public String paySubject;
		public String payBody;
		public String sumPrice;
		public String isTop;
		public long nowTime;
		public int resultCode;
		public String resultMsg;

	}

	public QZ_SubmitCreateOrderResult(int callid, Object tag,int statusCode, String content) {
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
