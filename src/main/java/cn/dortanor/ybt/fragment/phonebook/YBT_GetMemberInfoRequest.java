/*
 * Builds the member-info request. The member's account id goes out as memberAccountId, the API
 * constant is passed both to the constructor and to setUrl, and this package's result factory is
 * installed.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetMemberInfoRequest extends HttpRequest
{

	private String memberAccountId;

	public YBT_GetMemberInfoRequest(int callid, String memberAccountId)
	{
		super(callid, Constansss.API_GETMEMBERINFO, "utf-8");
		this.memberAccountId = memberAccountId;
		resultMacker = new YBT_GetMemberInfoResultFactory();
	}

	@Override
    public void addParams()
    {
		params.add("memberAccountId", memberAccountId);
	}

	@Override
    public void geturlByMethod()
    {
		setUrl(Constansss.API_GETMEMBERINFO);
	}
}
