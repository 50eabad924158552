/*
 * Builds the request that updates a child's record, sending childId, sex and birthday as
 * parameters. Reply handling goes to a separate YBT_UpdateChildInfoResultFactory rather than to
 * the request itself.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 修改孩子信息
 * */
public class YBT_UpdateChildInfoRequest extends HttpRequest{
	private String childId;
	private String birthday;
	private String sex;
	public YBT_UpdateChildInfoRequest(Context ctx, int callid,String childId,String sex,String birthday) {
		super(ctx, callid, Constansss.API_UPDATECHILDINFO,"utf-8");
		this.childId=childId;
		this.sex=sex;
		this.birthday=birthday;
		this.resultMacker = new YBT_UpdateChildInfoResultFactory();
	}

	@Override
	public void addParams() {
	params.add("childId", childId);
	params.add("sex", sex);
	params.add("birthday", birthday);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATECHILDINFO);
	}

}
