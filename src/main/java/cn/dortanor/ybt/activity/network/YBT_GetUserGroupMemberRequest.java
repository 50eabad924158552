/*
 * Builds a request for the members of one group, identified by the user's account id and the group
 * id. YBT_GetUserGroupMemberResultFactory builds the result.
 */
package cn.dortanor.ybt.activity.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetUserGroupMemberRequest  extends HttpRequest{

    private String accountId;////：用户的ID
    private String qunId;////：群的ID

    public YBT_GetUserGroupMemberRequest(int callid, String accountId,String qunId) {
        super(callid, "getUserGroupMember","utf-8");
        this.accountId=accountId;
        this.qunId=qunId;
        this.resultMacker = new YBT_GetUserGroupMemberResultFactory();
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_GETUSERGROUP_MEMBER);
    }

    @Override
    public void addParams() {
        // Both ids are sent unchanged; the body of the result is left for the caller to parse.
        params.add("accountId",accountId);
        params.add("qunId",qunId);
    }
}
