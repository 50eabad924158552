/*
 * Builds the create-order call. The constructor captures the order fields, and geturlByMethod
 * picks the endpoint constant. addParams writes each field as a form parameter, adding the
 * optional note only when one was set. The same object is its own ResultFactory: a successful body
 * becomes a QZ_SubmitCreateOrderResult, and a failure becomes an HttpFailResult carrying the
 * status, headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SysUtils;

import okhttp3.Headers;

/**
 * 功能：下单
 */
public class QZ_SubmitCreateOrderRequest extends HttpRequest implements ResultFactory {

	public final static String ORDER_TYPE_0 = "0";
    public final static String ORDER_TYPE_1 = "1";

	private int agencyId ;
	private int activityId ;
	private int skuId ;
	private String specialInfo ;//备注信息
	private String orderType ;
	private String personName;
	private String personTel;
	private int buyAmount ;
	private String joinDate;

	/**
	 * Call this before addParams runs, or the note is not sent; left unset it stays null and is
	 * omitted.
	 */
	public void setSpecialInfo(String specialInfo) {
		this.specialInfo = specialInfo;
	}

	/**
	 * The int ids and buyAmount are later sent as decimal text, so a skuId of 42 goes out as "42".
	 */
	public QZ_SubmitCreateOrderRequest(int callid,  int agencyId, int activityId, int skuId, int buyAmount,String orderType, String personName, String personTel,String joinDate) {
		super(callid, null, "utf-8" );
		// Stores this instance in the inherited resultMacker field; because the class implements
		// ResultFactory, the two create methods below are what that field exposes.
		resultMacker = this;

		this.agencyId = agencyId;
		this.activityId = activityId;
		this.skuId = skuId;
		this.buyAmount = buyAmount;
		this.orderType = orderType;
		this.personName = personName;
		this.personTel = personTel;
		this.joinDate = joinDate;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QX_SUBMIT_CREATE_ORDER );
	}

	@Override
	public void addParams() {
		params.add("agencyId", String.valueOf(agencyId));
		params.add("activityId", String.valueOf(activityId));
		params.add("skuId", String.valueOf(skuId));
		params.add("buyAmount", String.valueOf(buyAmount));
		params.add("orderType", orderType);
		params.add("personName", personName);
		params.add("personTel", personTel);
		// This is the only conditional parameter; the other fields are added even when they are
		// null.
		if(specialInfo!=null){
			params.add("specialInfo", specialInfo);
		}
		params.add("joinDate", joinDate);
		// Adds the value SysUtils.getVersion reports for the application instance, read when the
		// parameters are built rather than at construction.
		params.add("androidVersion", SysUtils.getVersion(YBTAppliction.getInstance()));
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new QZ_SubmitCreateOrderResult( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		// Keeps the raw headers and the throwable on the fail result next to the status and body,
		// so the caller can inspect why the call failed.
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
