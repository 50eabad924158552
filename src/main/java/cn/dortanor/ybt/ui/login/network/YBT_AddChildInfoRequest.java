/*
 * Sends a child's name, grade, relationship, gender and avatar to the save-student API. It
 * registers itself as the result factory, so it builds its own results. Successful responses
 * become YBT_AddChildInfoResponse objects, and failures become HttpFailResult objects carrying the
 * headers and error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_AddChildInfoRequest extends HttpRequest implements
		ResultFactory {

	private String stuname;
	private String gradeid;
	private String relationship;

	private String gender;

	private String avatarid;

	public YBT_AddChildInfoRequest(int what, String stuname, String gradeid,
			String relationship, String gender, String avatarid) {
		// No method name is given; the URL comes solely from geturlByMethod below.
		super(what, null, "utf-8");

		// Setting this instance as resultMacker routes both success and failure into this class's
		// create methods.
		this.resultMacker = this;

		this.stuname = stuname;
		this.gradeid = gradeid;
		this.relationship = relationship;
		this.gender = gender;
		this.avatarid = avatarid;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGISTER_SAVEYBTSTU);
	}

	@Override
	public void addParams() {
		// Values are passed as received; none are checked for null or empty here.
		params.add("stuname", stuname);
		params.add("gradeid", gradeid);
		params.add("relationship", relationship);
		params.add("gender", gender);
		params.add("avatarid", avatarid);
	}

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		return new YBT_AddChildInfoResponse(method, arg, resultCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int method, Object arg,
			int resultCode, Headers headers, Throwable error, String content) {

		HttpFailResult result = new HttpFailResult(method, arg, resultCode,
				content);

		result.headers = headers;
		result.error = error;

		return result;
	}
}
