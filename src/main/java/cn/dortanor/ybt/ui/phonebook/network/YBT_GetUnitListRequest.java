/*
 * Sends the account id and web id given to the constructor to the API_GETUNITLIST endpoint, and
 * hands replies to YBT_GetUnitListResultFactory.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

/**
 * 获取机构列表
 * 
 */
public class YBT_GetUnitListRequest extends HttpRequest
{

	private String accountId;
	private String webId;

	public YBT_GetUnitListRequest(int requestCode, String _accountId, String _webId) 
	{
		super(requestCode, "getUnitList", "utf-8");
		
		accountId = _accountId;
		webId = _webId;
		
		resultMacker = new YBT_GetUnitListResultFactory();
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_GETUNITLIST);
	}
	
	@Override
	public void addParams() 
	{
		// Both values are added as given, even when null. The second key is the lowercase "webid",
		// not the field name.
		params.add("accountId", accountId);
		params.add("webid", webId);
	}

}
