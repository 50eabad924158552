/*
 * Parses a member-info reply straight into a UserBaseInfo with Gson. If parsing throws, a new
 * UserBaseInfo with resultCode -1 and a fixed failure message takes its place.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.fragment.phonebook.bean.UserBaseInfo;

import com.google.gson.Gson;

public class YBT_GetMemberInfoResult extends HttpResult
{
	public UserBaseInfo messageresult;

	public YBT_GetMemberInfoResult(int callid, Object tag, int statusCode, String content)
    {
		super(callid, tag, statusCode, content);
		try
		{
			Gson gson = new Gson();
			messageresult = gson.fromJson(content, UserBaseInfo.class);
		} catch (Exception e)
		{
			messageresult = new UserBaseInfo();
			messageresult.resultCode = -1;
			messageresult.resultMsg = "数据解析失败";
		}

	}
}
