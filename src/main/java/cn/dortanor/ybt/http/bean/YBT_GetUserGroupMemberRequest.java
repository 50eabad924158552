/*
 * Requests the member list of one group for the logged-in account, posting accountId and qunId to
 * the group-member endpoint with YBT_GetUserGroupMemberResultFactory as result builder.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.factory.YBT_GetUserGroupMemberResultFactory;

/**
 * 获取一个指定群里面的所有成员
 * 
 *
 */
public class YBT_GetUserGroupMemberRequest extends HttpRequest {
	
	private String accountId;	//登录的accountId
	
	private String qunId;	//群编号

	public YBT_GetUserGroupMemberRequest(Context context, int callid, String accountId, String qunId) {
		super(context, callid, "getUserGroupMember", "utf-8");
		this.accountId = accountId;
		this.qunId = qunId;
		resultMacker = new YBT_GetUserGroupMemberResultFactory();
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_GETUSERGROUP_MEMBER);
	}

	@Override
	public void addParams() {
		params.add("accountId",accountId);
		// The account id goes first, then the group id; super.addParams is not called.
		params.add("qunId",qunId);
	}
}
