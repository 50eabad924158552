/*
 * Builds the request for a student's base photo list, sending stuId to a fixed API path. The
 * request is its own result factory. A success is parsed into YBT_BasePhotoLisResult. A failure
 * becomes an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_BasePhotoLisRequest  extends HttpRequest  implements ResultFactory{
	public String stuId;
	public YBT_BasePhotoLisRequest(int method, String stuId) {
		super(method, Constansss.API_USERBASICPHOTOLIST, "utf-8");
		// Registers this object as the result maker, so the create methods below handle this
		// request's responses.
		resultMacker = this;
		this.stuId=stuId;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USERBASICPHOTOLIST);
	}

	@Override
	public void addParams() {
		// The key here is camel-case stuId, unlike the stu_id used by the attendance requests.
		params.add("stuId", this.stuId);
	}

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag,
                                              int statusCode, Headers headers,
                                              String responseString) {
        return new YBT_BasePhotoLisResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag,
                                           int statusCode, Headers headers,
                                           Throwable error, String responseString) {
        // The headers and the throwable are copied onto the fail result after construction.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
