/*
 * Builds the friend-list request: it sends the account id as its only parameter, accountId, to the
 * friend-list address and installs YBT_GetFriendListResultFactory to turn the reply into a result.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetFriendListRequest extends HttpRequest
{

	private String accountId;

	public YBT_GetFriendListRequest(int callid, String accountId)
	{
		super(callid, "getFriendList", "utf-8");
		this.accountId = accountId;
		this.resultMacker = new YBT_GetFriendListResultFactory();
	}

	@Override
    public void geturlByMethod()
    {
		setUrl(Constansss.API_GETFRIENDLIST);
	}

	@Override
	public void addParams()
	{
		params.add("accountId", accountId);
	}
}
