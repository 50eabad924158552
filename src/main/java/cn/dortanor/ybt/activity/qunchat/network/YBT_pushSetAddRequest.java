/*
 * Request that sends a pushType and objectId to the push-setting-add endpoint. It also implements
 * ResultFactory itself, so one object both builds the parameters and turns the reply into
 * YBT_pushSetAddResponse or an HttpFailResult. It needs no separate factory class, unlike the
 * sibling requests.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_pushSetAddRequest extends HttpRequest implements ResultFactory {
	private String pushType;
	private String objectId;

	public YBT_pushSetAddRequest(int callid,String pushType, String objectId) {
		// The method name is null; the endpoint comes only from geturlByMethod.
		super(callid, null, "utf-8");
		// The request registers itself as the result maker, so the framework's success and fail
		// callbacks land in the two create methods below.
		resultMacker = this;
		this.pushType = pushType;
		this.objectId = objectId;
	}

	@Override
	public void geturlByMethod() {
		// The URL comes from a constant named as a method rather than an API path.
		this.setUrl(Constansss.METHOD_PUSHSETADD);
	}

	@Override
	public void addParams() {
		params.add("pushType", pushType);
		params.add("objectId",objectId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_pushSetAddResponse(callid,tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, content);
		result.headers=headers;
		result.error=error;
		return result;
	}
}
