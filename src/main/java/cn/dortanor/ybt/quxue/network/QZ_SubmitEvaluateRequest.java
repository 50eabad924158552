/*
 * Builds the order-evaluation call. The constructor stores the order id, score, picture ids, text
 * and anonymity flag. addParams sends all five as form parameters to the evaluate-create endpoint.
 * As its own ResultFactory, it maps a success to a QZ_SubmitEvaluateResult and a failure to an
 * HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 提交订单评论
 */
public class QZ_SubmitEvaluateRequest extends HttpRequest implements ResultFactory {

	private String orderId ;
	private String score ;
	private String content;
	private String isAnonymity;
	private String pic_ids ;
	/**
	 * The argument order puts pic_ids before content, which differs from the field order, so
	 * callers must pass them in this order.
	 */
	public QZ_SubmitEvaluateRequest(int callid, String orderId, String score,String pic_ids, String content, String isAnonymity) {
		super( callid, null, "utf-8" );
		// Registers this object, as the ResultFactory, in the inherited resultMacker field.
		resultMacker = this;

		this.orderId = orderId;
		this.score = score;
		this.content = content;
		this.isAnonymity = isAnonymity;
		this.pic_ids = pic_ids ;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QX_ORDEREVALUATE_CREATE );
	}

	@Override
	public void addParams() {
		// String.valueOf on a null String yields the text "null", so a null field here is sent as
		// that word instead of being dropped; this holds for every line of this method.
		params.add("orderId", String.valueOf(orderId));
		params.add("score", String.valueOf(score));
		params.add("content", String.valueOf(content));
		params.add("isAnonymity", String.valueOf(isAnonymity));
		params.add("pic_ids", String.valueOf(pic_ids));
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new QZ_SubmitEvaluateResult( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		// The status, body, headers and throwable all travel on the one HttpFailResult.
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
