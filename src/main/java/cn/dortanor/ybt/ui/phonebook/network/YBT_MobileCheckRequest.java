/*
 * Sends the mobiles string given to the constructor to the API_MOBILECHECK endpoint, and hands
 * replies to YBT_MobileCheckResultFactory.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 检查手机号码是否使用远办通
 * 
 */
public class YBT_MobileCheckRequest extends HttpRequest
{
	public String	mobiles;

	public YBT_MobileCheckRequest(int requestCode, String _mobiles) 
	{
		super(requestCode, Constansss.API_MOBILECHECK, "utf-8");

		resultMacker = new YBT_MobileCheckResultFactory();
		mobiles = _mobiles;
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_MOBILECHECK);
	}
	
	@Override
	public void addParams() 
	{
		// Reads the public mobiles field at call time, so it sends whatever that field holds then,
		// as one string with no splitting or checking.
		params.add("mobiles", mobiles);
	}
}
