/*
 * Builds the HTTP call that adds members to a group. It sends the group id and the member id
 * string, and its responses are built by YBT_AddQunMemberResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_AddQunMemberRequest extends HttpRequest {
    public String qunId;
    public String memberAccountIds;

    public YBT_AddQunMemberRequest(int requestid,String qunID, String members) {
        // The second superclass argument is the literal "AddQunMember", not an address constant.
        // The address itself is set in geturlByMethod.
        super(requestid, "AddQunMember", "utf-8");
        qunId = qunID;
        this.memberAccountIds = members;
        resultMacker = new YBT_AddQunMemberResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_ADDQUNMEMBER);
    }

    @Override
    public void addParams() {
        params.add("qunId", qunId);
        params.add("memberAccountIds", memberAccountIds);
    }
}
