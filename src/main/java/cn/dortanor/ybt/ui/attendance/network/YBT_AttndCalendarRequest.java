/*
 * Builds the request for a student's monthly attendance calendar, sending the student id and the
 * month to a fixed API path. The request is its own result factory. A success wraps the response
 * body in the imported YBT_AttndCalendarResult. A failure becomes an HttpFailResult that carries
 * the response headers and the error.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.activity.me.db.YBT_AttndCalendarResult;

import okhttp3.Headers;

public class YBT_AttndCalendarRequest  extends HttpRequest  implements ResultFactory{
	
	
	public String stu_id;
	public String time;
	
	public YBT_AttndCalendarRequest(int method,String stu_id,String time) {
		super(method, Constansss.API_ATTNDCALENDAR, "utf-8");
		// Registers this object as the result maker, so the two create methods below build the
		// results for this request.
		this.resultMacker = this;
		this.stu_id = stu_id;
		this.time = time;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_ATTNDCALENDAR);
	}

	@Override
	public void addParams() {
		params.add("stu_id", this.stu_id);
		// The time field is sent under the parameter name month.
		params.add("month", this.time);
	}

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag,
                                              int statusCode, Headers headers,
                                              String responseString) {
        return new YBT_AttndCalendarResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag,
                                           int statusCode, Headers headers,
                                           Throwable error, String responseString) {
        // The fail-result constructor takes only method, tag, status and body, so the headers and
        // the throwable are attached afterwards.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
