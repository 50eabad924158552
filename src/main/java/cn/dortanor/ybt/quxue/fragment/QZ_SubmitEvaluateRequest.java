/*
 * Submits an evaluation of an order to Constansss.METHOD_QX_ORDEREVALUATE_CREATE. The constructor
 * stores the order id, score, text and anonymity flag, and makes the request its own result
 * factory. addParams sends those four fields. Replies become a QZ_SubmitEvaluateResult on success,
 * or an HttpFailResult with headers and error on failure.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class QZ_SubmitEvaluateRequest extends HttpRequest implements ResultFactory
{
	private String orderId;
	private String score;
	private String content;
	private String isAnonymity;
	public QZ_SubmitEvaluateRequest(Context ctx, int callid, String orderId,String score,String content,String isAnonymity) 
	{
		super(ctx, callid, null, "utf-8");
		this.resultMacker = this;
		this.orderId = orderId;
		this.score = score;
		this.content = content;
		this.isAnonymity = isAnonymity;
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.METHOD_QX_ORDEREVALUATE_CREATE);
	}

	@Override
	public void addParams() 
	{
		// String.valueOf turns a null field into the text "null" instead of an empty value.
		params.add("orderId",String.valueOf(orderId));
		params.add("score",String.valueOf(score));
		params.add("content",String.valueOf(content));
		params.add("isAnonymity",String.valueOf(isAnonymity));
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new QZ_SubmitEvaluateResult(callid, tag, statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headerse, Throwable error, String content) {
		HttpFailResult httpFailResult =  new HttpFailResult(callid, tag, statusCode,content);
		httpFailResult.headers = headerse;
		httpFailResult.error = error;
		return httpFailResult;
	}

}
