/*
 * Requests the member list of one qun, identified by qunId, and hands the response to
 * YBT_GetQunMemberResultFactory for parsing.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 获取群成员请求对象
 * 
 *
 */
public class YBT_GetQunMemberRequest extends HttpRequest {
	private String qunId;
	public YBT_GetQunMemberRequest(int action, String qunId) {
		super(action, "getQunMember", "utf-8");

		this.qunId = qunId;
		// Each request gets a new factory; the factory holds no state.
		resultMacker = new YBT_GetQunMemberResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETQUNMEMBER);
	}

	@Override
	public void addParams() {
		params.add("qunId", qunId);
	}
}
