/*
 * Parses a friend-list reply with Gson into a FriendResult that holds the Friend entries and the
 * result fields. If parsing throws, data becomes a FriendResult with resultCode -1, _rc "fail" and
 * a fixed message.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetFriendListResult extends HttpResult
{

    public FriendResult data;

    /**
     * The fields of Friend and FriendResult are package-private, so code outside this package
     * cannot read them directly.
     */
    public static class Friend
    {
        String friendAccountId;
        String friendImageUrl;
        String friendNickName;
        int sex;
        int version;

    }

    public static class FriendResult
    {
        List<Friend> friendDatas;
        int resultCode;
        String resultMsg;
        String _rc;

    }

    public YBT_GetFriendListResult(int callid, Object tag, int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        try
        {
            Gson gson = new Gson();
            data = gson.fromJson(content, FriendResult.class);
        }
        catch (Exception e)
        {
            data = new FriendResult();
            data.resultCode = -1;
            data._rc = "fail";
            data.resultMsg = "JSON解析失败";
        }

    }
}
