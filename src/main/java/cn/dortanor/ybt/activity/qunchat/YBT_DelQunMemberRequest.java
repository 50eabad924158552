/*
 * Builds the request that removes members from a group. It sends the group id and a member id
 * string as qunId and memberAccountIds. Result building is handed to a separate
 * YBT_DelQunMemberResultFactory, created for each request.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 把群成员删除
 *
 */
public class YBT_DelQunMemberRequest extends HttpRequest {

    private String qunid ;
    private String memberIds;

	public YBT_DelQunMemberRequest(Context ctx, int callid,String qunid,String memberIds) {
		super(ctx, callid, "DelQunMember","utf-8");
        this.qunid = qunid;
        this.memberIds = memberIds;
		resultMacker = new YBT_DelQunMemberResultFactory();
	}

	@Override
	public void geturlByMethod() {
	  setUrl(Constansss.API_DELQUNMEMBER);
	}
	
	@Override
	public void addParams() {
		params.add("qunId", qunid);						// 群号
		params.add("memberAccountIds", memberIds);				// 群成员
		
	}
}
