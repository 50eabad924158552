/*
 * Request that sends a member's nickname for one group, along with the qunId, to the
 * nickname-update endpoint. The same endpoint constant is passed as the method name, and the
 * factory parses replies into YBT_UpdateMemberGroupNickNameResult.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateMemberGroupNickNameRequest extends HttpRequest {
	private String userGroupNickName;
	private String qunId;

	public YBT_UpdateMemberGroupNickNameRequest(int callid,
			String userGroupNickName, String qunId) {
		super(callid, Constansss.API_MODIFYGROUPNICK, "utf-8");
		this.userGroupNickName = userGroupNickName;
		this.qunId = qunId;
		resultMacker = new YBT_UpdateMemberGroupNickNameResultFactory();
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_MODIFYGROUPNICK);
	}

	@Override
	public void addParams() {
		params.add("userGroupNickName", userGroupNickName);
		params.add("qunId", qunId);
	}
}
