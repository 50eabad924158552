/*
 * Builds the request that changes the user's sex and nickname. Its replies go through
 * YBT_UploadHeagLogoFileidResultFactory, so a success arrives as a YBT_UploadHeagLogoFileidResult.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 个人信息 公共结果 请求
 * 
 *
 */
public class YBT_UpdateMyInfoRequest extends HttpRequest{
	private String nickName;
	private String sex;

	
	/**
	 * The argument order is sex, then nickName.
	 */
	public YBT_UpdateMyInfoRequest(Context ctx, int callid,String sex,String nickName) {
		super(ctx, callid,Constansss.API_UPDATEUSERBASEINFO,"utf-8");
		this.nickName=nickName;
		this.sex=sex;
		this.resultMacker = new YBT_UploadHeagLogoFileidResultFactory();
		
	}

	@Override
	public void addParams() {
		params.add("sex", sex);
		params.add("nickName", nickName);

	}

	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATEUSERBASEINFO);
		
	}
	

}
