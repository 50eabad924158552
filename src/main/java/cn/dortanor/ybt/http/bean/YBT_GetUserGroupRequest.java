/*
 * Requests every group an account has joined by posting accountId to the user-group endpoint;
 * YBT_GetUserGroupResultFactory turns the reply into a result.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.factory.YBT_GetUserGroupResultFactory;

/**
 * 获取userId下的加入的所有群
 * 
 *
 */
public class YBT_GetUserGroupRequest extends HttpRequest {
	
	private String accountId;	//登录的accountId

	public YBT_GetUserGroupRequest(Context context, int callid, String accountId) {
		super(context, callid, "getUserGroup", "utf-8");
		this.accountId = accountId;
		resultMacker = new YBT_GetUserGroupResultFactory();
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_GETUSERGROUP);
	}

	@Override
	public void addParams() {
		// The account id is the only parameter; super.addParams is not called.
		params.add("accountId",accountId);
	}
}
