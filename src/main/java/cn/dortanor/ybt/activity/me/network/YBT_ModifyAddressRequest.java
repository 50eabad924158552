/*
 * Sends an address record. The eight constructor values are held in public fields, addParams
 * copies them into params, and the response is parsed by YBT_ModifyAddressResult. The edit address
 * is passed both to the superclass and to setUrl in geturlByMethod.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ModifyAddressRequest extends HttpRequest implements ResultFactory {

	public String addressid;
	public String provinceid;
	public String areaid;
	public String subareaid;
	public String address;
	public String name;
	public String telephone;
	public String isdefault;

	/**
	 * Fields are assigned by name, not in signature order, and areaid is set last. Callers must
	 * follow the signature order: addressid, provinceid, areaid, subareaid, address, name,
	 * telephone, isdefault.
	 */
	public YBT_ModifyAddressRequest(int callid, String addressid, String provinceid, String areaid, String subareaid, String address, String name,
			String telephone, String isdefault) {
		super(callid, Constansss.API_MYADDRESSEDIT, "utf-8");
		resultMacker = this;
		this.addressid = addressid;
		this.provinceid = provinceid;
		this.subareaid = subareaid;
		this.address = address;
		this.name = name;
		this.telephone = telephone;
		this.isdefault = isdefault;
		this.areaid = areaid;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MYADDRESSEDIT);
	}

	@Override
	public void addParams() {
		// addressid is the only optional value. When it is null the key is left out, and when it
		// is given the key is sent. Every other field is added whether null or not.
		if (addressid != null) {
			params.add("addressid", addressid);
		}
		params.add("provinceid", provinceid);
		params.add("areaid", areaid);
		params.add("subareaid", subareaid);
		params.add("address", address);
		params.add("name", name);
		params.add("telephone", telephone);
		params.add("isdefault", isdefault);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		return new YBT_ModifyAddressResult(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
