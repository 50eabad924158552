/*
 * Builds a request that adds members to a group. It sends the group id and member account ids, and
 * YBT_AddQunMemberResultFactory builds the result.
 */
package cn.dortanor.ybt.activity.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_AddQunMemberRequest extends HttpRequest {
    public String qunId;////群ID
    public String memberAccountIds;////成员用户ID

    public YBT_AddQunMemberRequest(int callid, String qunId,String memberAccountIds) {
        super(callid, "AddQunMember","utf-8");
        this.qunId=qunId;
        this.memberAccountIds=memberAccountIds;
        this.resultMacker = new YBT_AddQunMemberResultFactory();
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_ADDQUNMEMBER);
    }

    @Override
    public void addParams() {
        // Both values are sent as given; memberAccountIds is passed on as a single string.
        params.add("qunId",qunId);
        params.add("memberAccountIds",memberAccountIds);
    }
}
