/*
 * Describes the call that uploads a push client id. The constructor passes the method name
 * "uploadclientid" and installs a separate YBT_UploadClientIdResultFactory to build results.
 * geturlByMethod picks the endpoint, and addParams sends the single clientId field.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UploadClientIdRequest extends HttpRequest {
	private String clientId;
	private String hwClientId;

	public void setHwClientId(String hwClientId) {
		this.hwClientId = hwClientId;
	}

	public YBT_UploadClientIdRequest(int xtag, String clientId) {
		super(xtag, "uploadclientid", "utf-8");
		this.clientId = clientId;
		resultMacker = new YBT_UploadClientIdResultFactory();
	}

	@Override
	public void geturlByMethod() {
			setUrl(Constansss.API_UPLOADCLIENTID);
	}


	@Override
	public void addParams() {
		params.add("clientId", clientId);
	}
}
