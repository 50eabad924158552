/*
 * Requests a new group chat, posting the manager account id and the group name to the create
 * endpoint; YBT_CreateQunResultFactory builds the reply object.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.factory.YBT_CreateQunResultFactory;

/**创建群聊天窗口
 * 
 *
 */
public class YBT_CreateQunRequest extends HttpRequest {

	private String qunManagerAccountId;
	private String qunName;
	/**
	 * 创建群聊天窗口
	 * @param context
	 * @param callid
	 * @param qunManagerAccountId	群管理员accoutId
	 * @param qunName	聊天群名称
	 */
	public YBT_CreateQunRequest(Context context, int callid, String qunManagerAccountId, String qunName) {
		super(context, callid, "CreateQun", "utf-8");
		this.qunManagerAccountId = qunManagerAccountId;
		this.qunName = qunName;
		resultMacker = new YBT_CreateQunResultFactory();
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_CREATEQUN);
	}

	@Override
	public void addParams() {
		params.add("qunManagerAccountId",qunManagerAccountId);
		// Only these two fields are sent; super.addParams is not called.
		params.add("qunName",qunName);
	}
}
