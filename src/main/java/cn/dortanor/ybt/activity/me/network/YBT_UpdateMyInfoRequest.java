/*
 * Sends sex and nickName to API_UPDATEUSERBASEINFO. The class does not implement ResultFactory;
 * the constructor stores a YBT_UpdateMyInfoResultFactory in resultMacker instead. addParams adds
 * both values without null checks.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateMyInfoRequest extends HttpRequest {
	//用户昵称
    private String nickName;
	//性别
	private String sex;

	
	public YBT_UpdateMyInfoRequest(int callid, String sex,String nickName) {
		super(callid, Constansss.API_UPDATEUSERBASEINFO , "utf-8");
		this.sex = sex;
		this.nickName = nickName;
		
		resultMacker = new YBT_UpdateMyInfoResultFactory();
	}
	
	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		super.params.add("sex", sex);
		super.params.add("nickName", nickName);
	}
	
	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_UPDATEUSERBASEINFO);
	}
	

}
