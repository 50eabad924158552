/*
 * Builds the request for a student's attendance detail on one date, sending stu_id and date to a
 * fixed API path. The request acts as its own result factory. A success wraps the body in
 * YBT_AttndInfoResult. A failure becomes an HttpFailResult that keeps the headers and the thrown
 * error.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_AttndInfoRequest  extends HttpRequest  implements ResultFactory{
	
	
	public String stu_id;
	public String date;
	
	public YBT_AttndInfoRequest(int method,String stu_id,String date) {
		super(method, Constansss.API_GETATTNDDETAIL, "utf-8");
        // Registers this object as the result maker, so the create methods below handle the
        // responses for this request.
        this.resultMacker = this;
		this.stu_id = stu_id;
		this.date = date;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETATTNDDETAIL);
	}

	@Override
	public void addParams() {
		params.add("stu_id", this.stu_id);
		// The date is sent under the same name it has here, alongside the student id.
		params.add("date", this.date);
	}

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag,
                                              int statusCode, Headers headers,
                                              String responseString) {
        return new YBT_AttndInfoResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag,
                                           int statusCode, Headers headers,
                                           Throwable error, String responseString) {
        // The headers and the error are set after construction, because the fail-result
        // constructor does not accept them.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
