/*
 * Builds the request that deletes base photos on the server, sending the ids as a single fileIds
 * parameter to a fixed API path. The request is its own result factory. Successful bodies are
 * parsed into YBT_BasePhotoDelResult. Failures become an HttpFailResult with the headers and error
 * attached.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_BasePhotoDelRequest  extends HttpRequest  implements ResultFactory{
	/**
	 * All ids go to the server as this one string value, passed through without change.
	 */
	public String fileIds;
	public YBT_BasePhotoDelRequest(int method, String fileIds) {
		super(method, Constansss.API_USERPHOTODELETE, "utf-8");
		// Makes this request its own result factory for the create methods below.
		resultMacker = this;
		this.fileIds=fileIds;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USERPHOTODELETE);
	}

	@Override
	public void addParams() {
		// Sends the id string exactly as the constructor received it.
		params.add("fileIds", fileIds);
	}

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag,
                                              int statusCode, Headers headers,
                                              String responseString) {
        return new YBT_BasePhotoDelResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag,
                                           int statusCode, Headers headers,
                                           Throwable error, String responseString) {
        // The headers and error are attached after construction, because the fail-result
        // constructor takes only method, tag, status and body.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
