/*
 * Builds the request for a student's photo list. The constructor stores stuId and sets itself as
 * resultMacker, so the HTTP layer hands responses back to this object. addParams posts the value
 * under the key stuId. A successful body is decoded into YBT_BasePhotoLisResult, and a failure
 * becomes an HttpFailResult that carries the headers and the error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/****************
 * 
 * @Description:照片列表请求
 */
public class YBT_BasePhotoLisRequest extends HttpRequest implements ResultFactory {

	public String stuId;

	public YBT_BasePhotoLisRequest(int requestId, String stuId) {
		super(requestId, Constansss.API_USERBASICPHOTOLIST, "utf-8");
		resultMacker = this;
		this.stuId = stuId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USERBASICPHOTOLIST);
	}

	@Override
	public void addParams() {
		// The key is stuId, while the attendance requests use stu_id.
		params.add("stuId", stuId);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_BasePhotoLisResult(requestId, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int statusCode, Headers headers, Throwable error, String responseString) {
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,
				responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
