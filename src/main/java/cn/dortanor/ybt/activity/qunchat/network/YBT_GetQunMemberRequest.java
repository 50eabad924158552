/*
 * Request that asks the group-member endpoint for the members of one qunId. Its factory yields
 * YBT_GetQunMemberResult, whose data list and getManagerId hold the reply.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetQunMemberRequest extends HttpRequest {

    private String qunId;

    public YBT_GetQunMemberRequest(int callid, String qunId) {
        super(callid, "getQunMember", "utf-8");
        this.qunId = qunId;
        resultMacker = new YBT_GetQunMemberResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETQUNMEMBER);
    }

    @Override
    public void addParams() {
        params.add("qunId", qunId);
    }

}
