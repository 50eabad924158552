/*
 * Builds the photo delete request: the constructor stores fileIds and sets itself as resultMacker,
 * and addParams posts the value under the key fileIds. A successful body is decoded into
 * YBT_BasePhotoDelResult, and a failure becomes an HttpFailResult with the headers and the error
 * attached.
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
 *@Description:删除照片请求
 */
public class YBT_BasePhotoDelRequest extends HttpRequest implements ResultFactory {

	public String fileIds;

	public YBT_BasePhotoDelRequest(int requestId, String fileIds) {
		super(requestId, Constansss.API_USERPHOTODELETE, "utf-8");
		resultMacker = this;
		this.fileIds = fileIds;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USERPHOTODELETE);
	}

	@Override
	public void addParams() {
		// fileIds goes out as one parameter value, exactly as the caller built it.
		params.add("fileIds", fileIds);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_BasePhotoDelResult(requestId, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int statusCode, Headers headers, Throwable error, String responseString) {
		// The status code and the raw body are kept on the fail result, so a caller can tell an
		// HTTP error from a transport error.
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,
				responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
