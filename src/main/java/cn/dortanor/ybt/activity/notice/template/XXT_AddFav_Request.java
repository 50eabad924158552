/*
 * Builds the add-favourite request for one template. The constructor stores the template id and
 * three int values; geturlByMethod takes the URL from Constansss.API_XXT_ADD_FAV; addParams posts
 * all four as string fields. The request acts as its own ResultFactory: a success body becomes an
 * XXT_AddFav_Result, and a failure becomes an HttpFailResult carrying status, body, headers and
 * the throwable.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_AddFav_Request extends HttpRequest implements ResultFactory {
	public String msgTemplateId;
	public int newflag;
	public int onclick_sor_type;
	public int onlick_type;

	public XXT_AddFav_Request(Context ctx, int callid, String msgTemplateId,
			int newflag, int onclick_sor_type, int onlick_type) {
		super(ctx, callid, "xxt_add_fav", "GBK");

		this.msgTemplateId = msgTemplateId;
		this.newflag = newflag;
		this.onclick_sor_type = onclick_sor_type;
		this.onlick_type = onlick_type;

		// Registers this object as the result maker, so results are created by the two factory
		// methods below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_XXT_ADD_FAV);
	}

	@Override
	public void addParams() {
		// The int fields are sent as their decimal strings; msgTemplateId is added unchanged.
		params.add("newflag", String.valueOf(newflag));
		params.add("onclick_sor_type", String.valueOf(onclick_sor_type));
		params.add("onlick_type", String.valueOf(onlick_type));
		params.add("msgTemplateId", msgTemplateId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new XXT_AddFav_Result(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {

		HttpFailResult hfr = new HttpFailResult(callid, tag, statusCode,
				content);
		// Headers and error are attached after construction, so callers such as ListViewAdapter
		// can read the failure through getError.
		hfr.headers = headers;
		hfr.error = error;
		return hfr;
	}

}
