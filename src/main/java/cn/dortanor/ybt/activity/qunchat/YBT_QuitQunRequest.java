/*
 * Builds the request by which a member leaves a group, sending qunId to a fixed endpoint.
 * YBT_QuitQunResultFactory, created in the constructor, builds the result.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/***
 * 成员主动退群
 */
public class YBT_QuitQunRequest extends HttpRequest {

	private String qunId;
	
	public YBT_QuitQunRequest(Context ctx, int callid,String qunid) {
		super(ctx, callid, "quitQun","utf-8");
		this.qunId = qunid;
		this.resultMacker = new YBT_QuitQunResultFactory();
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_QUITQUN);
	}
	
	@Override
	public void addParams()
	{
		params.add("qunId", qunId);
	}
	

}
