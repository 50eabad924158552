/*
 * Builds the POST-style request that sends a group id and a member id string to the delete-member
 * endpoint. The constructor stores both values and installs YBT_DelQunMemberResultFactory, which
 * the framework later uses to turn the reply into YBT_DelQunMemberResult.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DelQunMemberRequest extends HttpRequest{

	private String qunid;
	private String memberIds;
	public YBT_DelQunMemberRequest(int callid,String qunid,String memberIds){
		super(callid, "DelQunMember", "utf-8");
		this.qunid= qunid;
		this.memberIds = memberIds;
		resultMacker=new YBT_DelQunMemberResultFactory();
	}
	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_DELQUNMEMBER);
	}

	@Override
	public void addParams() {
		params.add("qunId", qunid);
		// memberIds goes out unchanged as one string; no splitting or joining happens here.
		params.add("memberAccountIds", memberIds);
	}

}
