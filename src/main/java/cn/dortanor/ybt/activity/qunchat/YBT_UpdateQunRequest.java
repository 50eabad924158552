/*
 * Sends group-info changes to the Constansss.API_UPDATEQUN address. qunId is always added; the
 * manager account, name, image and description are added only when non-null, so a caller passes
 * null for any field it leaves out.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
* 修改群信息接口
* 
 */
public class YBT_UpdateQunRequest extends HttpRequest {

	private String qunId;
	private String qunManagerAccountId;
	private String qunName;
	private String qunImage;
	private String qunDescribe;

	public YBT_UpdateQunRequest(Context ctx, int callid,String qunId,String qunManagerAccountId,
			String qunName,String qunImage,String qunDescribe) {
		// The constructor receives the literal "updateQun", while geturlByMethod sets the URL from
		// the constant.
		super(ctx, callid, "updateQun", "utf-8");
		this.qunId=qunId;
		this.qunManagerAccountId=qunManagerAccountId;
		this.qunName=qunName;
		this.qunImage=qunImage;
		this.qunDescribe=qunDescribe;
		resultMacker = new YBT_UpdateQunResultFactory();
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATEQUN);
	}

	@Override
	public void addParams() {
		params.add("qunId", qunId);
		// Each optional field is skipped only when it is null, so an empty string is still sent.
		if(qunManagerAccountId!=null){
			params.add("qunManagerAccountId", qunManagerAccountId);
		}
		if(qunName!=null){
			params.add("qunName", qunName);
		}
		if(qunImage!=null){
			params.add("qunImage", qunImage);
		}
		if(qunDescribe!=null){
			params.add("qunDescribe", qunDescribe);
		}
	}

}
