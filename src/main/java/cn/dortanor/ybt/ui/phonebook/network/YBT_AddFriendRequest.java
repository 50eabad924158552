/*
 * Builds the friend invitation request: the invited account id and a message, sent in UTF-8, with
 * results from YBT_AddFriendResultFactory.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_AddFriendRequest extends HttpRequest {
    private String inviteMsg;
    private String inviteAccountId;
/**
发送好友邀请(请求)
参数：
inviteMsg	邀请消息
inviteAccountId	邀请用户ID
 **/
    public YBT_AddFriendRequest(int requestType, String inviteAccountId, String inviteMsg) {
        // Constansss.API_ADDFRIEND is passed here as the second argument and is also set as the
        // URL in geturlByMethod.
        super(requestType, Constansss.API_ADDFRIEND, "utf-8");
        this.inviteAccountId=inviteAccountId;
        this.inviteMsg=inviteMsg;
        resultMacker=new YBT_AddFriendResultFactory();
    }
    
    @Override
    public void addParams() {
        params.add("inviteAccountId",inviteAccountId);
        params.add("inviteMsg", inviteMsg);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_ADDFRIEND);
    }
}
