/*
 * Builds a request to the API_QunSetMemberManager endpoint that carries a qun id, a member account
 * id and a forbidFlag. It registers YBT_QunSetMemberManagerFactory so the reply is turned into
 * YBT_QunSetMemberManagerResult.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_QunSetMemberManagerRequest extends HttpRequest{

    private String qunId;
    private String memberAccountId;
    private String forbidFlag;

    public YBT_QunSetMemberManagerRequest(int requestId,String qunId,String memberAccountId,String forbidFlag) {
        super(requestId, Constansss.API_QunSetMemberManager,"utf-8");
        this.qunId = qunId;
        this.memberAccountId = memberAccountId;
        this.forbidFlag = forbidFlag;
        this.resultMacker = new YBT_QunSetMemberManagerFactory();
    }

    @Override
    public void addParams() {
        // All three keys are added as given, even when a value is null, unlike
        // YBT_UpdateQunRequest, which skips nulls.
        params.add("qunId", qunId);
        params.add("memberAccountId", memberAccountId);
        params.add("forbidFlag", forbidFlag);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_QunSetMemberManager);
    }

}
