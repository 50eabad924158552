/*
 * Builds the unit-list request: it sends the account id and web id to the unit-list address and
 * installs YBT_GetUnitListResultFactory.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetUnitListRequest extends HttpRequest
{

	private String accountId = null;
	private String webId = null;

	public YBT_GetUnitListRequest(int callid, String accountId, String webId)
	{
		super(callid, "getUnitList", "utf-8");
		this.accountId = accountId;
		this.webId = webId;
		this.resultMacker = new YBT_GetUnitListResultFactory();
	}

	@Override
    public void geturlByMethod()
    {
		setUrl(Constansss.API_GETUNITLIST);
	}

	@Override
	public void addParams()
	{
		params.add("accountId", accountId);
		// The key is lowercase "webid" even though the field is webId; the key string is the name
		// sent with the request.
		params.add("webid", webId);
	}

}
