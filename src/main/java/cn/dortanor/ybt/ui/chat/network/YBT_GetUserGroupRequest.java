/*
 * Requests the groups of one account, sent as the accountId parameter, and has
 * YBT_GetUserGroupResultFactory turn the response into a YBT_GetUserGroupResult or a failure
 * result.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 获取用户小组列表
 */
public class YBT_GetUserGroupRequest extends HttpRequest {
	private String accountId;

	public YBT_GetUserGroupRequest(int action, String accountId) {
		super(action, "getUserGroup", "utf-8");

		this.accountId = accountId;

		resultMacker = new YBT_GetUserGroupResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETUSERGROUP);
	}

	@Override
	public void addParams() {
		params.add("accountId", accountId);
	}
}
