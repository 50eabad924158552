/*
 * Sends userGroupNickName and qunId to the Constansss.API_MODIFYGROUPNICK address, with
 * YBT_UpdateMemberGroupNickNameResultFactory building the result objects.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateMemberGroupNickNameRequest extends HttpRequest {

	private String userGroupNickName;
	private String qunId;
	
	public YBT_UpdateMemberGroupNickNameRequest(Context ctx, int callid,String userGroupNickName,String qunId) {
		super(ctx, callid, Constansss.API_MODIFYGROUPNICK, "utf-8");
		this.userGroupNickName = userGroupNickName;
		this.qunId=qunId;
		// 返回结果
		resultMacker = new YBT_UpdateMemberGroupNickNameResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MODIFYGROUPNICK);
	}

	@Override
	public void addParams() {
		// Both values are added even when they are null; the order here is the order the params
		// receive them.
		params.add("userGroupNickName", userGroupNickName);
		params.add("qunId", qunId);
	}

}
