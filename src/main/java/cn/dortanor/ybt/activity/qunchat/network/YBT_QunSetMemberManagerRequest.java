/*
 * Request that sends a group id, one member account id and forbidFlag to the set-member-manager
 * endpoint, with YBT_QunSetMemberManagerFactory as its result maker. All three values are sent as
 * given.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_QunSetMemberManagerRequest extends HttpRequest{

	private String qunId;
	private String memberAccountId;
	private String forbidFlag;
	public YBT_QunSetMemberManagerRequest(int callid, String qunId,
			String memberAccountId, String forbidFlag) {
		// The endpoint constant also serves as the method name here, whereas several sibling
		// requests pass a literal name.
		super(callid, Constansss.API_QunSetMemberManager, "utf-8");
		this.qunId = qunId;
		this.memberAccountId = memberAccountId;
		this.forbidFlag = forbidFlag;
		resultMacker = new YBT_QunSetMemberManagerFactory();
	}

	@Override
	public void addParams() {
		params.add("qunId", qunId);
		params.add("memberAccountId",memberAccountId);
		// forbidFlag is sent as an opaque string; nothing here checks its allowed values.
		params.add("forbidFlag",forbidFlag);
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_QunSetMemberManager);
	}
}
