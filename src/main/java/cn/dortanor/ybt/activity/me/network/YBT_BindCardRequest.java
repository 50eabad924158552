/*
 * Builds the request that binds a card number to a student. The constructor stores both values and
 * sets itself as resultMacker, so the HTTP layer asks this object to build results. addParams
 * posts them as stu_id and card_num. A successful body becomes a YBT_BindCardResult, and a failure
 * becomes an HttpFailResult with the headers and the error attached.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_BindCardRequest extends HttpRequest implements ResultFactory {
	public String stu_id;
	public String card_num;

	public YBT_BindCardRequest(int apiAddrss, String stu_id, String card_num) {
		super(apiAddrss, Constansss.API_CARDBINDING, "utf-8");
		resultMacker = this;
		this.stu_id = stu_id;
		this.card_num = card_num;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_CARDBINDING);
	}

	@Override
	public void addParams() {
		params.add("stu_id", stu_id);
		// Both values are sent as given; nothing here checks the card number's format or whether
		// it is empty.
		params.add("card_num", card_num);
	}

	@Override
	public HttpResultBase createSuccessResult(int apiAddress, Object tag,
			int resultCode, Headers headers, String responseString) {
		return new YBT_BindCardResult(apiAddress, tag, resultCode,
				responseString);
	}

	@Override
	public HttpResultBase createFailResult(int apiAddress, Object tag,
			int resultCode, Headers headers, Throwable error,
			String responseString) {
		HttpFailResult result = new HttpFailResult(apiAddress, tag, resultCode,
				responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
