/*
 * Asks the server to add members to a group chat: the group id and a comma-joined member id list
 * go as two form parameters to the add-member endpoint, and YBT_AddQunMemberResultFactory builds
 * the result.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.factory.YBT_AddQunMemberResultFactory;

/**
 * 拜托服务器添加群成员
 * 
 *
 */
public class YBT_AddQunMemberRequest extends HttpRequest {

	public String qunId;	//群聊天的id
	public String memberAccountIds;//用,分割
	/**
	 * 拜托服务器添加群成员
	 * @param context
	 * @param callid
	 * @param qunId	群聊天的id	
	 * @param memberAccountIds	在聊天群中的人员accoutId,用,分割
	 */
	public YBT_AddQunMemberRequest(Context context, int callid, String qunId, String memberAccountIds) {
		super(context, callid, "AddQunMember", "utf-8");
		this.qunId = qunId;
		this.memberAccountIds = memberAccountIds;
		resultMacker = new YBT_AddQunMemberResultFactory();
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_ADDQUNMEMBER);
	}

	@Override
	public void addParams() {
		params.add("qunId",qunId);//群id
		// The list is sent as one value, e.g. "a1,a2,a3"; unlike GetVersionRequest,
		// super.addParams is not called.
		params.add("memberAccountIds",memberAccountIds);//群成员id,用,分割
	}
}
