/*
 * Deprecated request that sends a child id, sex and birthday to API_UPDATECHILDINFO. Unlike most
 * requests here, it does not implement ResultFactory; its results are built by a separate
 * YBT_UpdateChildInfoResultFactory.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

@Deprecated
public class YBT_UpdateChildInfoRequest extends HttpRequest{
	private String childId;
	//性别
	private String sex;
	//生日
	private String birthday;
	
	public YBT_UpdateChildInfoRequest(int callid, String childId,String sex,String birthday) {
		super(callid, Constansss.API_UPDATECHILDINFO , "utf-8");
		this.childId = childId;
		this.sex = sex;
		this.birthday = birthday;

		// A new factory per request; the factory has no fields, so no state is shared between
		// requests.
		resultMacker = new YBT_UpdateChildInfoResultFactory();
	}
	
	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		// All three values are added without null checks, unlike in YBT_UpdateMyChildInfoRequest.
		super.params.add("childId", childId);
		super.params.add("sex", sex);		
		super.params.add("birthday", birthday);
	}
	
	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_UPDATECHILDINFO);
	}
	

}
