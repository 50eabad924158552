/*
 * Builds a member-info request keyed by the user's Xxt id and type instead of an account id,
 * sending them as userXxtId and userXxtType.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMemberInfoResultFactory;

public class YBT_GetXxtMemberInfoRequest extends HttpRequest
{

	private String jxlxUserId;
	private String jxlxUserType;

	public YBT_GetXxtMemberInfoRequest(int callid, String jxlxUserId, String jxlxUserType)
	{
		super(callid, Constansss.API_GETXXTMEMBERINFO, "utf-8");
		this.jxlxUserId = jxlxUserId;
		this.jxlxUserType = jxlxUserType;
		// This factory is imported from the ui.chat.network package, not the class of the same
		// name in this package, so the result is whatever that factory builds.
		resultMacker = new YBT_GetMemberInfoResultFactory();
	}

	@Override
    public void addParams()
    {
		params.add("userXxtId", jxlxUserId);
		params.add("userXxtType", jxlxUserType);
	}

	@Override
    public void geturlByMethod()
    {
		setUrl(Constansss.API_GETXXTMEMBERINFO);
	}
}
