/*
 * Builds the answer to a friend invitation: the invitation id, the answer and a message, sent in
 * UTF-8. Results are built by YBT_AddFriendBackResultFactory.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_AddFriendBackRequest extends HttpRequest{
    private String inviteRequestId;
    private String requestAnswer;
    private String answerMsg;
/**
发送好友邀请(应答)
参数：
inviteRequestId	邀请请求ID
requestAnswer	应答答案
answerMsg	应答消息
 */
    public YBT_AddFriendBackRequest(int requestType, String inviteRequestId, String requestAnswer, String answerMsg) {
        // Constansss.API_ADDFRIEND_BACK is passed here as the second argument and is also set as
        // the URL in geturlByMethod.
        super(requestType, Constansss.API_ADDFRIEND_BACK, "utf-8");
        this.inviteRequestId=inviteRequestId;
        this.requestAnswer=requestAnswer;
        this.answerMsg=answerMsg;
        resultMacker=new YBT_AddFriendBackResultFactory();
    }

    @Override
    public void addParams() {
        params.add("inviteRequestId",inviteRequestId);
        params.add("requestAnswer",requestAnswer);
        params.add("answerMsg",answerMsg);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_ADDFRIEND_BACK);
    }
}
