/*
 * Builds the order payment confirmation request, sending payStatus, successFlag, orderSN and
 * payType, and maps replies to QZ_OrderPayConfirmResult on success or an HttpFailResult with
 * headers and error on failure. It has no setters: every input comes through the constructor and
 * stays fixed afterwards.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_OrderPayConfirmRequest extends HttpRequest implements
		ResultFactory
{
	public static final int ORDER_TYPE_4000 = 4000;
	public static final int ORDER_TYPE_6001  = 6001;
	public static final int ORDER_TYPE_6002  =   6002;
	public static final int ORDER_TYPE_9000     = 9000;
	public static final int ORDER_TYPE_8000   = 8000;
	private String payStatus;
	private String successFlag;
	private String orderSN;
	private int payType = 1;

	/**
	 * Argument order is orderSN, payStatus, successFlag, payType, which differs from the order in
	 * which addParams sends them.
	 */
	public QZ_OrderPayConfirmRequest(int requestId,String orderSN, String payStatus,
			String successFlag, int payType)
	{
		super(requestId, null, "utf-8");
		this.orderSN = orderSN;
		this.payStatus = payStatus;
		this.successFlag = successFlag;
		this.payType = payType;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ORDER_PAY_CONFIRM);
	}

	@Override
	public void addParams()
	{
		params.add("payStatus", payStatus);
		params.add("successFlag", successFlag);
		params.add("orderSN", orderSN);
		// payType is passed as an int through put, while the three Strings above go through add.
		params.put("payType", payType);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_OrderPayConfirmResult(id, tag, responseCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int id, Object tag,
			int responseCode, Headers headers, Throwable error, String content)
	{
		HttpFailResult httpFailResult = new HttpFailResult(id, tag,
				responseCode, content);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

}
