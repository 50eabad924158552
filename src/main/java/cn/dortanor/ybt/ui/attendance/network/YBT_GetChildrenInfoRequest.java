/*
 * Request for the account's children information. It sends no parameters and uses a separate
 * stateless factory instead of acting as its own result factory.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetChildrenInfoRequest extends HttpRequest {
	
	public YBT_GetChildrenInfoRequest(int method) {
		super(method, Constansss.API_GETCHILDRENINFO, "utf-8");
		this.resultMacker = new YBT_GetChildrenInfoResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETCHILDRENINFO);
	}

	@Override
	public void addParams() {
		
	}

}
