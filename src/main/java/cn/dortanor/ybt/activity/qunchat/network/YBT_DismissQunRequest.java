/*
 * Request that sends a single qunId to the dismiss-group endpoint. The constructor installs
 * YBT_DismissQunResultFactory so the reply is parsed into YBT_DismissQunResult.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DismissQunRequest extends HttpRequest {

	public String qunId;
	public YBT_DismissQunRequest(int callid,
			String qunId) {
		super(callid, "dismissQun", "utf-8");
		resultMacker=new YBT_DismissQunResultFactory();
		this.qunId=qunId;
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_DISMISSQUN);
	}

	@Override
	public void addParams() {
		params.add("qunId", qunId);
	}

}
