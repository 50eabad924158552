/*
 * Sends a request with no parameters to the API_GETCLASSLIST endpoint, and its replies are built
 * by YBT_GetClassListResultFactory.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 获取班级列表
 *
 */
public class YBT_GetClassListRequest extends HttpRequest
{

	public YBT_GetClassListRequest(int requestCode) 
	{
		super(requestCode, null, "utf-8");

		// The factory has no fields, so a new instance per request behaves the same as a shared
		// one.
		resultMacker = new YBT_GetClassListResultFactory();
		
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_GETCLASSLIST);
	}
	
	@Override
	public void addParams() 
	{
		
	}

}
