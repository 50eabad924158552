/*
 * Builds the mobile-check request: the mobiles string goes out unchanged as the mobiles parameter,
 * and YBT_MobileCheckResultFactory turns the reply into a YBT_MobileCheckResult.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_MobileCheckRequest extends HttpRequest {

	public String mobiles;

	public YBT_MobileCheckRequest(int callid, String mobiles) {
		super(callid, Constansss.API_MOBILECHECK, "utf-8");
		resultMacker = new YBT_MobileCheckResultFactory();
		this.mobiles = mobiles;
	}

	@Override
    public void geturlByMethod() {
		setUrl(Constansss.API_MOBILECHECK);
	}

	@Override
    public void addParams() {
		params.add("mobiles", mobiles);
	}
}
