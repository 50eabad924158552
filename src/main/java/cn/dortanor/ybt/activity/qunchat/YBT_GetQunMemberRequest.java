/*
 * Builds the request that fetches a group's member list by sending qunId to a fixed endpoint. A
 * YBT_GetQunMemberResultFactory created in the constructor turns the reply into a
 * YBT_GetQunMemberResult.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/***
 * 获取群成员
 *
 */
public class YBT_GetQunMemberRequest extends HttpRequest {

	private String qunId;
	
	public YBT_GetQunMemberRequest(Context ctx, int callid,String qunid) {
		super(ctx, callid, "getQunMember","utf-8");
		this.qunId = qunid;
		this.resultMacker = new YBT_GetQunMemberResultFactory();
	}
	
	@Override
	public void geturlByMethod() {
		 setUrl(Constansss.API_GETQUNMEMBER);
	}
	
	@Override
	public void addParams()
	{
		params.add("qunId", qunId);
	}
	

}
