/*
 * Sends a quit request for the qun given by qunId, which is its only parameter here, and parses
 * the reply through YBT_QuitQunResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 退出小组请求
 * 
 *
 */
public class YBT_QuitQunRequest extends HttpRequest {
	private String qunId;
	public YBT_QuitQunRequest(int action, String qunId) {
		super(action, "quitQun", "utf-8");

		this.qunId = qunId;
		resultMacker = new YBT_QuitQunResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_QUITQUN);
	}

	@Override
	public void addParams() {
		params.add("qunId", qunId);
	}
}
