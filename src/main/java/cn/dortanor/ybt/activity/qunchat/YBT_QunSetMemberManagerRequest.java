/*
 * Sends qunId, memberAccountId and forbidFlag to the Constansss.API_QunSetMemberManager address,
 * and installs YBT_QunSetMemberManagerFactory as resultMacker so its replies are built as
 * YBT_QunSetMemberManagerResult or HttpFailResult.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 群成员设置为管理员和取消管理员
 * 
 */
public class YBT_QunSetMemberManagerRequest extends HttpRequest {

	private String qunId;
	private String memberAccountId;
	private String forbidFlag;

	public YBT_QunSetMemberManagerRequest(Context ctx, int callid,String qunId,String memberAccountId,String forbidFlag) {
		super(ctx, callid, Constansss.API_QunSetMemberManager, "utf-8");
		this.qunId=qunId;
		this.memberAccountId=memberAccountId;
		this.forbidFlag=forbidFlag;
		resultMacker = new YBT_QunSetMemberManagerFactory();
	}



	@Override
	public void addParams() {
		// All three values are added as given, with no null check, unlike the optional fields of
		// YBT_UpdateQunRequest.
		params.add("qunId", qunId);
		params.add("memberAccountId", memberAccountId);
		params.add("forbidFlag", forbidFlag);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_QunSetMemberManager);
	}

}
